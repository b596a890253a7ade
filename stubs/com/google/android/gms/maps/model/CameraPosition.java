// Stand-in for Google Play services' com.google.android.gms.maps.model.CameraPosition: where a map's camera looks from.
package com.google.android.gms.maps.model;

import maps.parcel.ParcelCreator;

public final class CameraPosition {
    public static final ParcelCreator CREATOR = new ParcelCreator(17);

    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
