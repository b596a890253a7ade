package app.remote;

import android.os.IInterface;

/** The ITileProviderDelegate interface: the source of a tile layer's tiles. */
public interface TileProviderDelegate extends IInterface {
}
