package app.results;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads back the header-wrapped block that SavedItem.writeToParcel writes: field 1 is the label
 * and field 2 the count. Fields it does not know are skipped.
 */
public final class SavedItemCreator implements Parcelable.Creator<SavedItem> {

    @Override
    public SavedItem createFromParcel(Parcel source) {
        // validateObjectHeader returns the position where this block ends; fields are read only up
        // to it, so data written after the block is never consumed here.
        int end = SafeParcelReader.validateObjectHeader(source);
        String label = null;
        // A field missing from the block leaves these defaults: a null label and a count of 0.
        int count = 0;
        while (source.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(source);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    label = SafeParcelReader.createString(source, header);
                    break;
                case 2:
                    count = SafeParcelReader.readInt(source, header);
                    break;
                default:
                    // Extra field ids are passed over rather than misread, so this reader still
                    // accepts blocks that carry more fields than it knows.
                    SafeParcelReader.skipUnknownField(source, header);
            }
        }
        // Throws if reading did not stop exactly at the block end.
        SafeParcelReader.ensureAtEnd(source, end);
        return new SavedItem(label, count);
    }

    @Override
    public SavedItem[] newArray(int size) {
        return new SavedItem[size];
    }
}
