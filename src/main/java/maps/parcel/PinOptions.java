/*
 * Mutable settings for a map pin: position, texts, icon, anchors, flags, rotation, alpha, z index,
 * display and icon view modes, an optional View as icon and a description. Only versionCode is
 * final and set by the constructor; every other field starts at its Java default.
 */
package maps.parcel;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

public final class PinOptions {
    public static final ParcelCreator CREATOR = new ParcelCreator(29);

    public final int versionCode;
    public LatLng position;
    public String title;
    public String snippet;
    public ImageDescriptor icon;
    public float anchorU;
    public float anchorV;
    public boolean draggable;
    public boolean visible;
    public boolean flat;
    public float rotation;
    public float infoWindowAnchorU;
    public float infoWindowAnchorV;
    public float alpha;
    public float zIndex;
    public int displayMode;
    public int iconViewMode;
    public View iconView;
    public String descriptionText;
    public float depthOffset;

    public PinOptions(int versionCode) {
        this.versionCode = versionCode;
    }
}
