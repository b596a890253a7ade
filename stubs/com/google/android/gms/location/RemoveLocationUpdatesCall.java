// Stand-in for Google Play services' location-updates removal call: unregisters a PendingIntent from Android's LocationManager.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.location.LocationManager;

import java.util.function.Consumer;

public class RemoveLocationUpdatesCall implements Consumer<Context> {
    private final PendingIntent pendingIntent;

    public RemoveLocationUpdatesCall(PendingIntent pendingIntent, int kind) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public void accept(Context context) {
        context.getSystemService(LocationManager.class).removeUpdates(pendingIntent);
    }
}
