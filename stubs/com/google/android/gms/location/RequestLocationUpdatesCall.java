// Stand-in for Google Play services' location-updates request call: registers a PendingIntent with Android's LocationManager.
package com.google.android.gms.location;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import java.util.function.Consumer;

public class RequestLocationUpdatesCall implements Consumer<Context> {
    private final PendingIntent pendingIntent;
    private final LocationRequest request;

    public RequestLocationUpdatesCall(PendingIntent pendingIntent, LocationRequest request, int kind) {
        this.pendingIntent = pendingIntent;
        this.request = request;
    }

    @Override
    public void accept(Context context) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Location permission not granted");
        }
        String provider;
        switch (request.priority) {
            case 100: provider = LocationManager.GPS_PROVIDER; break;
            case 105: provider = LocationManager.PASSIVE_PROVIDER; break;
            default: provider = LocationManager.NETWORK_PROVIDER; break;
        }
        // Only priority and interval reach LocationManager here; minDistance, maxUpdates and the
        // other request settings are dropped, unlike the fused provider.
        context.getSystemService(LocationManager.class).requestLocationUpdates(provider, request.interval, 0f, pendingIntent);
    }
}
