/*
 * Rebuilds a caller's feature from a safe-parcel object through ParcelReader: after the header
 * check the creator reads fields until the object's end, taking field 1 as the name and field 2 as
 * an eight-byte version, and skips other fields by their size. A missing field leaves a null name
 * or version 0.
 */
package app.feature;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

/** A feature a caller uses: its name (field 1) and version (field 2). */
public final class FeatureEntry {
    public static final Parcelable.Creator<FeatureEntry> CREATOR = new Parcelable.Creator<FeatureEntry>() {
        @Override
        public FeatureEntry createFromParcel(Parcel parcel) {
            int end = ParcelReader.validateObjectHeader(parcel);
            String name = null;
            long version = 0L;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch ((char) header) {
                    case 1:
                        name = ParcelReader.createString(parcel, header);
                        break;
                    case 2:
                        // readLong throws unless the field's size is exactly 8, so a four-byte
                        // version is rejected rather than widened.
                        version = ParcelReader.readLong(parcel, header);
                        break;
                    default:
                        ParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new FeatureEntry(name, version);
        }

        @Override
        public FeatureEntry[] newArray(int size) {
            return new FeatureEntry[size];
        }
    };

    public final String name;
    public final long version;

    public FeatureEntry(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
