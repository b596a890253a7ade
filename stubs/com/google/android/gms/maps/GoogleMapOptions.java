// Stand-in for Google Play services' com.google.android.gms.maps.GoogleMapOptions: a map's options, each named after the library's getter for it; a null Boolean is unset.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

import maps.parcel.ParcelCreator;

public final class GoogleMapOptions {
    public static final ParcelCreator CREATOR = new ParcelCreator(15);

    public final int versionCode;
    public Boolean zOrderOnTop;
    public Boolean useViewLifecycleInFragment;
    public int mapType;
    public CameraPosition camera;
    public Boolean zoomControlsEnabled, compassEnabled, scrollGesturesEnabled, zoomGesturesEnabled, tiltGesturesEnabled, rotateGesturesEnabled, liteMode, mapToolbarEnabled, ambientEnabled;
    public Float minZoomPreference, maxZoomPreference;
    public LatLngBounds latLngBoundsForCameraTarget;
    public Boolean scrollGesturesEnabledDuringRotateOrZoom;
    public Integer backgroundColor;
    public String mapId;
    public int mapColorScheme;

    public GoogleMapOptions(int versionCode) {
        this.versionCode = versionCode;
    }
}
