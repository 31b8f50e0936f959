/*
 * Rebuilds a zzai from a safe-parcel Parcel by reading field 1 as an int and skipping every other
 * field; newArray creates typed arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zzai;

public final class IntParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel out) {
        int fieldValue = 0;
        int validateIntHeader = SafeParcelReader.validateObjectHeader(out);
        // Reads until the object's end position. The value stays 0 if field 1 is absent, and a
        // repeated field 1 keeps the last value.
        while (out.dataPosition() < validateIntHeader) {
            int header = SafeParcelReader.readHeader(out);
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(out, header);
            } else {
                fieldValue = SafeParcelReader.readInt(out, header);
            }
        }
        // Throws if the read position does not end exactly at the object's end.
        SafeParcelReader.ensureAtEnd(out, validateIntHeader);
        return new zzai(fieldValue);
    }

    @Override
    public final Object[] newArray(int dest) {
        return new zzai[dest];
    }
}
