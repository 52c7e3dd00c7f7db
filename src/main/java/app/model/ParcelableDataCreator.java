/*
 * createFromParcel ignores the parcel and returns a new ParcelableData. newArray returns an array
 * of the given size filled with nulls, as Parcelable.Creator requires.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ParcelableData; there is nothing to read, as nothing was written.
 */
public final class ParcelableDataCreator implements Parcelable.Creator<ParcelableData> {
    @Override
    public final ParcelableData createFromParcel(Parcel parcel) {
        return new ParcelableData();
    }

    @Override
    public final ParcelableData[] newArray(int size) {
        return new ParcelableData[size];
    }
}
