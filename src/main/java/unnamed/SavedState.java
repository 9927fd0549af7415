/*
 * View saved state that adds one checked flag to the superclass state, writing it after the super
 * state as 1 or 0 and reading it back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends androidx.customview.view.AbsSavedState {
    public boolean checked;

    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator((byte)2);

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.checked ? 1 : 0);
    }

    public SavedState(Parcelable parcelable) {
        // checked stays false here until the caller sets it.
        super(parcelable);
    }
}
