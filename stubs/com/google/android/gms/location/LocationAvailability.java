// Stand-in for Google Play services' com.google.android.gms.location.LocationAvailability: whether locations are available, and each provider's status.
package com.google.android.gms.location;

import app.locating.ProviderStatus;
import maps.parcel.ParcelCreator;

/**
 * Unlike the library class, this stub has no isLocationAvailable(); callers read availabilityCode
 * directly.
 */
public final class LocationAvailability {
    public static final ParcelCreator CREATOR = new ParcelCreator(8);

    public final int availabilityCode;
    public final int cellStatus;
    public final int wifiStatus;
    public final long elapsedRealtimeNanos;
    public final ProviderStatus[] statuses;

    public LocationAvailability(int availabilityCode, int cellStatus, int wifiStatus, long elapsedRealtimeNanos, ProviderStatus[] statuses) {
        this.availabilityCode = availabilityCode;
        this.cellStatus = cellStatus;
        this.wifiStatus = wifiStatus;
        this.elapsedRealtimeNanos = elapsedRealtimeNanos;
        this.statuses = statuses;
    }
}
