/*
 * Both createFromParcel forms build a SavedState from the parcel; the form without a class loader
 * passes null. newArray only allocates an empty array of the requested size, as Parcelable array
 * reading needs.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Creates SavedState objects from parcels. */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<SavedState> {
    public SavedStateCreator(byte type) {
    }

    @Override
    public final SavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new SavedState(parcel, classLoader);
    }

    @Override
    public final SavedState createFromParcel(Parcel parcel) {
        return new SavedState(parcel, null);
    }

    @Override
    public final SavedState[] newArray(int size) {
        return new SavedState[size];
    }
}
