/*
 * Holds a settings check: an untyped list of requests and the alwaysShow and needBle flags, fixed
 * at construction; CREATOR handles Parcel reading.
 */
package app.locating;

import java.util.List;

import maps.parcel.ParcelCreator;

public final class SettingsQuery {
    public static final ParcelCreator CREATOR = new ParcelCreator(11);

    public final List requests;
    public final boolean alwaysShow;
    public final boolean needBle;

    public SettingsQuery(List requests, boolean alwaysShow, boolean needBle) {
        this.requests = requests;
        this.alwaysShow = alwaysShow;
        this.needBle = needBle;
    }
}
