// Stand-in for Play services' SafeParcelWriter: writes an object as numbered fields, each with a
// header (an int id, then an int byte size) so a reader can skip fields it does not know. The object
// itself starts with a header of id OBJECT_HEADER whose size covers all its fields.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

public final class SafeParcelWriter {
    static final int OBJECT_HEADER = 0x5AFE;

    private SafeParcelWriter() {
    }

    /** Writes the object header with a size to fill in later; returns where the fields start. */
    public static int beginObjectHeader(Parcel parcel) {
        return beginField(parcel, OBJECT_HEADER);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        finishField(parcel, start);
    }

    /** A null string is written as an empty field when writeNull is set, else left out. */
    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                parcel.writeInt(id);
                parcel.writeInt(0);
            }
            return;
        }
        int start = beginField(parcel, id);
        parcel.writeString(value);
        finishField(parcel, start);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        parcel.writeInt(id);
        // Play services packs a size this small into the header's high bits instead of writing it
        // as a separate int.
        parcel.writeInt(4);
        parcel.writeInt(value);
    }

    private static int beginField(Parcel parcel, int id) {
        parcel.writeInt(id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void finishField(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
