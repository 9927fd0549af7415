package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Exception carrying the {@link Fragment} it was raised for.
 */
public final class FragmentStateException extends RuntimeException {
  public final Fragment fragment;

  public FragmentStateException(Fragment fragment, String message) {
    super(message);

    fragment.getClass();
    this.fragment = fragment;
  }
}
