/*
 * Rebuilds a RootTelemetryConfiguration from a Parcel in SafeParcel format by reading tagged
 * fields until the object's end position.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RootTelemetryConfigurationCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the parcel position where this object ends, and it bounds the read
        // loop.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Any field missing from the parcel keeps these defaults of 0 or false.
        int intField1 = 0;
        boolean flagField2 = false;
        boolean flagField3 = false;
        int intField4 = 0;
        int intField5 = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            // Each header carries its field id, so fields may arrive in any order.
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    intField1 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    flagField2 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    flagField3 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    intField4 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    intField5 = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped, so a writer that adds more fields can still be
                    // read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the read position does not match the end position.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new RootTelemetryConfiguration(intField1, flagField2, flagField3, intField4, intField5);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RootTelemetryConfiguration[size];
    }
}
