package app.results;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelWriter;
import parcel.SafeParcelableBase;

/**
 * Written as a header-wrapped block holding two numbered fields: label as field 1 and count as
 * field 2.
 */
public final class SavedItem extends SafeParcelableBase {
    public static final Parcelable.Creator<SavedItem> CREATOR = new SavedItemCreator();
    private final String label;
    private final int count;

    public SavedItem(String label, int count) {
        this.label = label;
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getLabel() {
        return this.label;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned position is passed to finishHeader so that call can close the block opened
        // here.
        int headerPosition = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeString(dest, 1, this.label, false);
        ParcelWriter.writeInt(dest, 2, this.count);
        ParcelWriter.finishHeader(dest, headerPosition);
    }
}
