/*
 * Holds four LatLng corners, a near and a far pair, each with a left and a right, plus a
 * LatLngBounds. All five are final and set by one constructor. CREATOR is a ParcelCreator made
 * with 22.
 */
package maps.parcel;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class ViewRegion {
    public static final ParcelCreator CREATOR = new ParcelCreator(22);

    public final LatLng nearLeft;
    public final LatLng nearRight;
    public final LatLng farLeft;
    public final LatLng farRight;
    public final LatLngBounds bounds;

    public ViewRegion(LatLng nearLeft, LatLng nearRight, LatLng farLeft, LatLng farRight, LatLngBounds bounds) {
        this.nearLeft = nearLeft;
        this.nearRight = nearRight;
        this.farLeft = farLeft;
        this.farRight = farRight;
        this.bounds = bounds;
    }
}
