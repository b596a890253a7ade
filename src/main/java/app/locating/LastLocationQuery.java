/*
 * Holds the parameters of a last-location query: the oldest acceptable age in milliseconds, a
 * granularity, a bypass flag and the CallerIdentity to impersonate, all fixed at construction.
 */
package app.locating;

import app.location.CallerIdentity;
import maps.parcel.ParcelCreator;

public final class LastLocationQuery {
    public static final ParcelCreator CREATOR = new ParcelCreator(7);

    public final long maxAgeMillis;
    public final int granularity;
    public final boolean bypass;
    public final CallerIdentity impersonation;

    public LastLocationQuery(long maxAgeMillis, int granularity, boolean bypass, CallerIdentity impersonation) {
        this.maxAgeMillis = maxAgeMillis;
        this.granularity = granularity;
        this.bypass = bypass;
        this.impersonation = impersonation;
    }
}
