/*
 * Pairs a Status with the SettingsStates it reports; both are fixed at construction, and Parcel
 * reading is left to CREATOR.
 */
package app.locating;

import com.google.android.gms.common.api.Status;

import maps.parcel.ParcelCreator;

public final class SettingsOutcome {
    public static final ParcelCreator CREATOR = new ParcelCreator(12);

    public final Status status;
    public final SettingsStates states;

    public SettingsOutcome(Status status, SettingsStates states) {
        this.status = status;
        this.states = states;
    }
}
