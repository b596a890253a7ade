// Stand-in for Google Play services' com.google.android.gms.maps.model.LatLngBounds: the box between two corners.
package com.google.android.gms.maps.model;

import maps.parcel.ParcelCreator;

public final class LatLngBounds {
    public static final ParcelCreator CREATOR = new ParcelCreator(26);

    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
