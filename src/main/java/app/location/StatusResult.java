/*
 * Wraps one Status in a final field; CREATOR handles reading it from a Parcel.
 */
package app.location;

import com.google.android.gms.common.api.Status;

import maps.parcel.ParcelCreator;

public final class StatusResult {
    public static final ParcelCreator CREATOR = new ParcelCreator(5);

    public final Status status;

    public StatusResult(Status status) {
        this.status = status;
    }
}
