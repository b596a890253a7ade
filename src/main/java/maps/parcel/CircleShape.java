/*
 * Mutable fields describing a map circle: centre, radius, stroke and fill styling, z order,
 * visibility, clickability and an untyped stroke pattern list.
 */
package maps.parcel;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class CircleShape {
    public static final ParcelCreator CREATOR = new ParcelCreator(24);

    public LatLng center;
    public double radius;
    public float strokeWidth;
    public int strokeColor;
    public int fillColor;
    public float zIndex;
    public boolean visible;
    public boolean clickable;
    public List strokePattern;
}
