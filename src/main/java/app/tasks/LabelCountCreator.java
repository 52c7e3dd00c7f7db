/*
 * Rebuilds a LabelCount from a SafeParcel-encoded Parcel in the layout that
 * LabelCount.writeToParcel writes: validateObjectHeader gives the end offset, then field headers
 * are read and handled by id until that offset is reached.
 */
package app.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LabelCountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int header;
        String label = null;
        int count = 0;
        while (parcel.dataPosition() < end) {
            header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    label = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    count = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped, so extra fields do not stop the read; a missing
                    // field leaves label null or count 0.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LabelCount(label, count);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LabelCount[i];
    }
}
