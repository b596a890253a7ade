/*
 * Rebuilds a StampSpec from a Parcel. CREATOR reads the object header to find where the object
 * ends, then walks its fields up to that offset. It keeps the binder from field 2 and wraps it in
 * an ImageDescriptor.
 */
package maps.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.dynamic.ObjectWrappers;
import app.parcel.ParcelReader;

/** The image stamped along a stroke (field 2, the image's wrapper binder). */
public final class StampSpec {
    public static final Parcelable.Creator<StampSpec> CREATOR = new Parcelable.Creator<StampSpec>() {
        @Override
        public StampSpec createFromParcel(Parcel parcel) {
            int end = ParcelReader.validateObjectHeader(parcel);
            IBinder imageBinder = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // The char cast keeps only the header's low 16 bits as the field id. Every other
                // id goes to skipUnknownField, and the loop moves on.
                if ((char) header != 2) {
                    ParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                // If field 2 appears twice, the last binder read wins. If it never appears,
                // imageBinder stays null and null is what gets wrapped.
                imageBinder = ParcelReader.readIBinder(parcel, header);
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new StampSpec(new ImageDescriptor(ObjectWrappers.fromBinder(imageBinder)));
        }

        @Override
        public StampSpec[] newArray(int size) {
            return new StampSpec[size];
        }
    };

    public final ImageDescriptor image;

    public StampSpec(ImageDescriptor image) {
        this.image = image;
    }
}
