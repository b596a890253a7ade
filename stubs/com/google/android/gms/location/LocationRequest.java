// Stand-in for Google Play services' com.google.android.gms.location.LocationRequest: the settings of a location request.
package com.google.android.gms.location;

import android.os.WorkSource;

import app.location.CallerIdentity;
import maps.parcel.ParcelCreator;

public final class LocationRequest {
    public static final ParcelCreator CREATOR = new ParcelCreator(9);

    public int priority;
    public long interval;
    public long fastestInterval;
    public final long maxUpdateDelay;
    public final long expireAt;
    public final long durationMillis;
    public final int maxUpdates;
    public final float minDistance;
    public final boolean waitForAccurate;
    public final long maxUpdateAge;
    public final int granularity;
    public final int throttleBehavior;
    public final boolean bypass;
    public final WorkSource workSource;
    public final CallerIdentity impersonation;

    public LocationRequest() {
        this(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 3600000L, 600000L, 0L, Long.MAX_VALUE, Long.MAX_VALUE, Integer.MAX_VALUE, 0.0F, false, -1L, 0, 0, false,
                new WorkSource(), null);
    }

    public LocationRequest(int priority, long interval, long fastestInterval, long maxUpdateDelay, long expireAt,
            long durationMillis, int maxUpdates, float minDistance, boolean waitForAccurate, long maxUpdateAge,
            int granularity, int throttleBehavior, boolean bypass, WorkSource workSource, CallerIdentity impersonation) {
        this.priority = priority;
        this.interval = interval;
        this.fastestInterval = fastestInterval;
        this.maxUpdateDelay = maxUpdateDelay;
        this.expireAt = expireAt;
        this.durationMillis = durationMillis;
        this.maxUpdates = maxUpdates;
        this.minDistance = minDistance;
        this.waitForAccurate = waitForAccurate;
        this.maxUpdateAge = maxUpdateAge;
        this.granularity = granularity;
        this.throttleBehavior = throttleBehavior;
        this.bypass = bypass;
        this.workSource = workSource;
        this.impersonation = impersonation;
    }

    /** Sets the interval between updates, in milliseconds. */
    public LocationRequest setInterval(long intervalMillis) {
        // Any value is stored here, a negative one too, whereas the library's setInterval throws
        // IllegalArgumentException for a negative interval.
        interval = intervalMillis;
        return this;
    }
}
