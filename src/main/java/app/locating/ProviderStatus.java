/*
 * Holds a provider status as status and code ints plus two millisecond longs, all fixed at
 * construction; Parcel reading is left to CREATOR.
 */
package app.locating;

import maps.parcel.ParcelCreator;

public final class ProviderStatus {
    public static final ParcelCreator CREATOR = new ParcelCreator(14);

    public final int status;
    public final int code;
    public final long elapsedMillis;
    public final long scanMillis;

    public ProviderStatus(int status, int code, long elapsedMillis, long scanMillis) {
        this.status = status;
        this.code = code;
        this.elapsedMillis = elapsedMillis;
        this.scanMillis = scanMillis;
    }
}
