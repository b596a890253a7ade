/*
 * Records, for GPS, network and BLE, whether each is usable and whether it is present, as six
 * booleans fixed at construction. The constructor takes the three usable flags first, then the
 * three present flags, so swapped arguments compile without complaint.
 */
package app.locating;

import maps.parcel.ParcelCreator;

public final class SettingsStates {
    public static final ParcelCreator CREATOR = new ParcelCreator(13);

    public final boolean gpsUsable;
    public final boolean networkUsable;
    public final boolean bleUsable;
    public final boolean gpsPresent;
    public final boolean networkPresent;
    public final boolean blePresent;

    public SettingsStates(boolean gpsUsable, boolean networkUsable, boolean bleUsable, boolean gpsPresent,
            boolean networkPresent, boolean blePresent) {
        this.gpsUsable = gpsUsable;
        this.networkUsable = networkUsable;
        this.bleUsable = bleUsable;
        this.gpsPresent = gpsPresent;
        this.networkPresent = networkPresent;
        this.blePresent = blePresent;
    }
}
