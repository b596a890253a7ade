// Stand-in for Google Play services' com.google.android.gms.maps.GoogleMapOptions: a map's options; a null Boolean is unset.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

import maps.parcel.ParcelCreator;

public final class GoogleMapOptions {
    public static final ParcelCreator CREATOR = new ParcelCreator(15);

    public final int versionCode;
    /** zOrderOnTop */
    public Boolean h;
    /** useViewLifecycle */
    public Boolean i;
    /** mapType */
    public int j;
    public CameraPosition k;
    /** zoomControls, compass, scrollGestures, zoomGestures, tiltGestures, rotateGestures, liteMode, mapToolbar, ambientEnabled */
    public Boolean l, m, n, o, p, q, r, s, t;
    /** minZoom, maxZoom */
    public Float u, v;
    public LatLngBounds w;
    /** scrollDuringRotate */
    public Boolean x;
    /** backgroundColor */
    public Integer y;
    /** mapId */
    public String z;
    /** colorScheme */
    public int A;

    public GoogleMapOptions(int versionCode) {
        this.versionCode = versionCode;
    }
}
