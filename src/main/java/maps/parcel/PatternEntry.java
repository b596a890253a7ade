/*
 * Rebuilds one stroke pattern entry from a safe-parcel object through ParcelReader: the creator
 * checks the header, reads fields up to the object's end, takes field 2 as the type and field 3 as
 * the length, and skips any other field. Field 1 has no case, so it is skipped like an unknown
 * one.
 */
package maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

/** One entry of a stroke pattern: its type (field 2) and length (field 3, none for a dot). */
public final class PatternEntry {
    public static final Parcelable.Creator<PatternEntry> CREATOR = new Parcelable.Creator<PatternEntry>() {
        @Override
        public PatternEntry createFromParcel(Parcel parcel) {
            int end = ParcelReader.validateObjectHeader(parcel);
            int type = 0;
            Float length = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch ((char) header) {
                    case 2:
                        type = ParcelReader.readInt(parcel, header);
                        break;
                    case 3:
                        // A zero-size field 3, or no field 3 at all, leaves length null; any other
                        // size but 4 throws.
                        length = ParcelReader.readFloatObject(parcel, header);
                        break;
                    default:
                        ParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new PatternEntry(type, length);
        }

        @Override
        public PatternEntry[] newArray(int size) {
            return new PatternEntry[size];
        }
    };

    public final int type;
    public final Float length;

    public PatternEntry(int type, Float length) {
        this.type = type;
        this.length = length;
    }
}
