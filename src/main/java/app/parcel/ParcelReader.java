/*
 * Decodes safe-parcel objects field by field for the entry creators. A creator calls
 * validateObjectHeader to get the end position, reads each field header and hands it to a typed
 * reader or to skipUnknownField, then finishes with ensureAtEnd. Each reader first takes the field
 * size from the header, so the value is read from just past the size.
 */
package app.parcel;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.function.Function;

/**
 * Reads objects in the safe-parcel layout: an object header (field id 0x4F45) with the object's size,
 * then fields whose header holds the field id in its low 16 bits and the size in its high 16 bits
 * (0xFFFF there means the size follows as an int).
 */
public final class ParcelReader {
    private static final int OBJECT_HEADER = 0x4F45;

    private ParcelReader() {
    }

    /** Reads the object header and returns the position where the object ends. */
    public static int validateObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        // Only the low 16 bits carry the id; the high 16 bits hold the size.
        if ((char) header != OBJECT_HEADER) {
            throw new BadParcelableException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        // Example: after an extended size of 40 the position is 8, so the object ends at 48.
        int end = start + size;
        // A negative size can only come from the extended int form, since header >>> 16 is at most
        // 65535.
        if (size < 0 || end > parcel.dataSize()) {
            throw new BadParcelableException("Object size " + size + " at " + start + " runs past the data end " + parcel.dataSize());
        }
        return end;
    }

    public static int readSize(Parcel parcel, int header) {
        // Example: header 0x00080002 gives size 8; 0xFFFF0002 makes the next int the size, and
        // that int is consumed too.
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // The value bytes are passed over unread, which works only while the size matches what the
        // writer put there.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        // Stopping short of the end, or reading past it, means a field's size and its contents
        // disagreed.
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Object should end at " + end + " but reading stopped at " + parcel.dataPosition());
        }
    }

    public static void ensureFieldSize(Parcel parcel, int header, int required) {
        ensureSize(parcel, readSize(parcel, header), required);
    }

    public static void ensureSize(Parcel parcel, int size, int required) {
        if (size != required) {
            throw new BadParcelableException("Field at " + parcel.dataPosition() + " has size " + size + ", expected " + required);
        }
    }

    public static int readInt(Parcel parcel, int header) {
        ensureFieldSize(parcel, header, Integer.BYTES);
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int header) {
        ensureFieldSize(parcel, header, Long.BYTES);
        return parcel.readLong();
    }

    public static float readFloat(Parcel parcel, int header) {
        ensureFieldSize(parcel, header, Float.BYTES);
        return parcel.readFloat();
    }

    public static Float readFloatObject(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        ensureSize(parcel, size, Float.BYTES);
        return parcel.readFloat();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        return readInt(parcel, header) != 0;
    }

    public static byte readByte(Parcel parcel, int header) {
        // The byte travels as a full four-byte int and is truncated, so 0x1FF comes back as -1.
        return (byte) readInt(parcel, header);
    }

    public static IBinder readIBinder(Parcel parcel, int header) {
        return readSized(parcel, header, Parcel::readStrongBinder);
    }

    public static String createString(Parcel parcel, int header) {
        return readSized(parcel, header, Parcel::readString);
    }

    public static Bundle createBundle(Parcel parcel, int header) {
        return readSized(parcel, header, p -> p.readBundle(ParcelReader.class.getClassLoader()));
    }

    public static <T> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return readSized(parcel, header, creator::createFromParcel);
    }

    public static <T> ArrayList<T> createTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return readSized(parcel, header, p -> p.createTypedArrayList(creator));
    }

    public static <T> T[] createTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return readSized(parcel, header, p -> p.createTypedArray(creator));
    }

    /** Reads a field whose size 0 means null, then moves to the end of the field's full size. */
    private static <T> T readSized(Parcel parcel, int header, Function<Parcel, T> read) {
        int size = readSize(parcel, header);
        // start is taken after readSize, so an extended size int is not counted in the field's
        // size.
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = read.apply(parcel);
        // Jumping to start + size, instead of trusting how far read moved, also steps over any
        // bytes of the field that read left unconsumed.
        parcel.setDataPosition(start + size);
        return value;
    }
}
