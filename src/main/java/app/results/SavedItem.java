/*
 * Immutable parcelable pairing a text label with a count, written in the safe-parcel format.
 * writeToParcel places field id 1 (label) and id 2 (count) inside an object header. Rebuilding
 * instances is left to the creator held in CREATOR.
 */
package app.results;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SavedItem extends AbstractSafeParcelable {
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
        // The returned position is passed to finishObjectHeader so that call can close the block opened
        // here.
        int headerPosition = SafeParcelWriter.beginObjectHeader(dest);
        // With false as the last argument, a null label writes no field 1 at all, rather than a
        // null marker.
        SafeParcelWriter.writeString(dest, 1, this.label, false);
        SafeParcelWriter.writeInt(dest, 2, this.count);
        // Closes the header and records the block size, so a reader can skip unknown fields.
        SafeParcelWriter.finishObjectHeader(dest, headerPosition);
    }
}
