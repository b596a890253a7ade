// Stand-in for Google Play services' com.google.android.gms.location.LocationResult: the locations of one update.
package com.google.android.gms.location;

import java.util.Collections;
import java.util.List;

import maps.parcel.ParcelCreator;

public final class LocationResult {
    public static final ParcelCreator CREATOR = new ParcelCreator(10);
    /** The locations of a result whose parcel holds none. */
    public static final List NO_LOCATIONS = Collections.emptyList();

    public final List locations;

    public LocationResult(List locations) {
        this.locations = locations;
    }
}
