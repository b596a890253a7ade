package app.remote;

import android.os.IBinder;

/** A TileProviderDelegate that lives behind a binder of another process. */
public class TileProviderProxy implements TileProviderDelegate {
    public final IBinder remote;
    public final String descriptor;
    public final int kind;

    public TileProviderProxy(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
