/*
 * Holds one location update operation: its code, the LocationRequestInfo, listener, callback and
 * result binders, a PendingIntent and a tag. The three IBinder parameters share one type, so only
 * their constructor order, listener, callback, then result after the PendingIntent, tells them
 * apart.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IBinder;

import maps.parcel.ParcelCreator;

public final class LocationUpdateData {
    public static final ParcelCreator CREATOR = new ParcelCreator(3);

    public final int operation;
    public final LocationRequestInfo requestInfo;
    public final IBinder listenerBinder;
    public final IBinder callbackBinder;
    public final PendingIntent pendingIntent;
    public final IBinder resultBinder;
    public final String tag;

    public LocationUpdateData(int operation, LocationRequestInfo requestInfo, IBinder listenerBinder, IBinder callbackBinder,
            PendingIntent pendingIntent, IBinder resultBinder, String tag) {
        this.operation = operation;
        this.requestInfo = requestInfo;
        this.listenerBinder = listenerBinder;
        this.callbackBinder = callbackBinder;
        this.pendingIntent = pendingIntent;
        this.resultBinder = resultBinder;
        this.tag = tag;
    }
}
