/*
 * Mutable settings for an image laid on the map, positioned through location, width, height and
 * bounds fields, plus bearing, z index, transparency, anchor point, visibility and clickability.
 */
package maps.parcel;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class GroundImageOptions {
    public static final ParcelCreator CREATOR = new ParcelCreator(25);

    public ImageDescriptor image;
    public LatLng location;
    public float width;
    public float height;
    public LatLngBounds bounds;
    public float bearing;
    public float zIndex;
    public boolean visible;
    public float transparency;
    public float anchorU;
    public float anchorV;
    public boolean clickable;
}
