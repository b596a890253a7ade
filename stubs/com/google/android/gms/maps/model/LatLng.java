// Stand-in for Google Play services' com.google.android.gms.maps.model.LatLng: a latitude and longitude in degrees.
package com.google.android.gms.maps.model;

import maps.parcel.ParcelCreator;

public final class LatLng {
    public static final ParcelCreator CREATOR = new ParcelCreator(27);

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
