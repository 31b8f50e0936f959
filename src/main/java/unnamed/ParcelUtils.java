/*
 * Helpers for nullable values in a Parcel. A parcelable is preceded by an int flag, and a binder
 * interface is written as its IBinder or as null.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils {
    public static final ClassLoader classLoader = ParcelUtils.class.getClassLoader();

    public static <T extends Parcelable> T readNullableParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // A flag of 0 means null; any other value means the object follows and the creator reads
        // it.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void writeNullableBinder(Parcel parcelOut, IInterface binder) {
        if (binder == null) {
            parcelOut.writeStrongBinder(null);
        } else {
            parcelOut.writeStrongBinder(binder.asBinder());
        }
    }
}
