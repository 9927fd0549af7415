/*
 * Serializable mutable boolean holder whose toString prints only the current value.
 */
package unnamed;

import java.io.Serializable;

public final class BoolFlag implements Serializable {
  public boolean condition;

  @Override
  public final String toString() { return String.valueOf(condition); }
}
