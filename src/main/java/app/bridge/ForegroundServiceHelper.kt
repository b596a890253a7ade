package app.bridge

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build

object ForegroundServiceHelper {
    /**
     * From Android 8 a service started from the background must go through
     * startForegroundService and then call startForeground itself. Below that a plain start is
     * enough.
     */
    @JvmStatic
    fun startForegroundCompat(context: Context, intent: Intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    /**
     * The channel flutter_background_service posts its foreground notification on.
     */
    fun createServiceChannel(): NotificationChannel {
        return NotificationChannel(
            "foreground_service_channel",
            "Background Service",
            NotificationManager.IMPORTANCE_DEFAULT
        )
    }

    /**
     * LocationFusedService posts its tracking notification (2010) on this channel.
     */
    fun createLocationChannel(): NotificationChannel {
        return NotificationChannel(
            "location_tracking_channel",
            "Location Tracking",
            NotificationManager.IMPORTANCE_DEFAULT
        )
    }

    fun createBatteryChannel(): NotificationChannel {
        return NotificationChannel(
            "battery_alerts_channel",
            "Battery Alerts",
            NotificationManager.IMPORTANCE_DEFAULT
        )
    }
}
