/*
 * Rebuilds a location request's client from a safe-parcel object through ParcelReader: the creator
 * checks the object header, reads fields until the object's end, keeps field 1 as the uid and
 * field 2 as the package name, and skips any other field by its size. A missing field leaves uid 0
 * or a null package name.
 */
package app.client;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

/** A client of a location request: its uid (field 1) and package name (field 2). */
public final class ClientEntry {
    public static final Parcelable.Creator<ClientEntry> CREATOR = new Parcelable.Creator<ClientEntry>() {
        @Override
        public ClientEntry createFromParcel(Parcel parcel) {
            int end = ParcelReader.validateObjectHeader(parcel);
            int uid = 0;
            String packageName = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // The cast keeps the low 16 bits, the field id; header 0x00040001 is field 1 with
                // size 4.
                switch ((char) header) {
                    case 1:
                        uid = ParcelReader.readInt(parcel, header);
                        break;
                    case 2:
                        packageName = ParcelReader.createString(parcel, header);
                        break;
                    default:
                        ParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new ClientEntry(uid, packageName);
        }

        @Override
        public ClientEntry[] newArray(int size) {
            return new ClientEntry[size];
        }
    };

    public final int uid;
    public final String packageName;

    public ClientEntry(int uid, String packageName) {
        this.uid = uid;
        this.packageName = packageName;
    }
}
