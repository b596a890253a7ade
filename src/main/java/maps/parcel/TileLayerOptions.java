/*
 * Only versionCode is final and set by the constructor. The provider, visibility, z-index, fade-in
 * and transparency stay at Java defaults (null, false, 0) until assigned.
 */
package maps.parcel;

import app.remote.TileProviderDelegate;

public final class TileLayerOptions {
    public static final ParcelCreator CREATOR = new ParcelCreator(21);

    public final int versionCode;
    public TileProviderDelegate tileProvider;
    public boolean visible;
    public float zIndex;
    public boolean fadeIn;
    public float transparency;

    public TileLayerOptions(int versionCode) {
        this.versionCode = versionCode;
    }
}
