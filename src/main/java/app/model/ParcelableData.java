/*
 * Parcelable with no fields: writeToParcel writes nothing and describeContents returns 0, which
 * declares no file descriptors, so reading an instance back depends only on CREATOR.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableData implements Parcelable {
    public static final Creator<ParcelableData> CREATOR =
            new ParcelableDataCreator();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Empty, there's not actually any data to write.
    }
}
