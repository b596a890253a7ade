/*
 * Wraps a LocationRequest with its untyped client list, four behaviour flags and a maximum age in
 * milliseconds, all fixed at construction. The four booleans sit side by side in the constructor
 * in the order hideAppOps, forceCoarseLocation, exemptFromThrottle, bypassSettings, so callers
 * must keep that order; the compiler cannot catch a swap.
 */
package app.location;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

import maps.parcel.ParcelCreator;

public final class LocationRequestInfo {
    public static final ParcelCreator CREATOR = new ParcelCreator(2);

    public final LocationRequest request;
    public final List clients;
    public final boolean hideAppOps;
    public final boolean forceCoarseLocation;
    public final boolean exemptFromThrottle;
    public final boolean bypassSettings;
    public final long maxAgeMillis;

    public LocationRequestInfo(LocationRequest request, List clients, boolean hideAppOps, boolean forceCoarseLocation,
            boolean exemptFromThrottle, boolean bypassSettings, long maxAgeMillis) {
        this.request = request;
        this.clients = clients;
        this.hideAppOps = hideAppOps;
        this.forceCoarseLocation = forceCoarseLocation;
        this.exemptFromThrottle = exemptFromThrottle;
        this.bypassSettings = bypassSettings;
        this.maxAgeMillis = maxAgeMillis;
    }
}
