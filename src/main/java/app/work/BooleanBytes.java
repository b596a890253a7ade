package app.work;

/** A Boolean kept as a byte: -1 is unset, 0 false, any other value true. */
public final class BooleanBytes {
    private BooleanBytes() {
    }

    public static Boolean toBoolean(byte value) {
        return value == -1 ? null : Boolean.valueOf(value != 0);
    }
}
