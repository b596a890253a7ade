/*
 * Holds one update request addressed by binder: an operation code, a primary and a callback
 * binder, a PendingIntent and a tag string, all final. Any of the references may be passed as
 * null, since the constructor checks none.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IBinder;

import maps.parcel.ParcelCreator;

public final class BinderUpdateData {
    public static final ParcelCreator CREATOR = new ParcelCreator(1);

    public final int operation;
    public final IBinder primaryBinder;
    public final IBinder callbackBinder;
    public final PendingIntent pendingIntent;
    public final String tag;

    public BinderUpdateData(int operation, IBinder primaryBinder, IBinder callbackBinder, PendingIntent pendingIntent, String tag) {
        this.operation = operation;
        this.primaryBinder = primaryBinder;
        this.callbackBinder = callbackBinder;
        this.pendingIntent = pendingIntent;
        this.tag = tag;
    }
}
