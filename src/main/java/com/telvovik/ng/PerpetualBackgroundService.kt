package com.telvovik.ng

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat

/**
 * Sticky foreground service that keeps the app's process alive while tracking is on. Started by
 * PerpetualAlarmReceiver and the location job, stopped by MainActivity.stopPerpetualTracking,
 * which then cancels its notification 2001.
 */
class PerpetualBackgroundService : Service() {
    private val TAG = "PerpetualBgService"
    private val notificationId = 2001

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d(TAG, "🚀 Perpetual Background Service Started")

        try {
            // foreground_service_channel is made by MainActivity and kept when tracking stops
            val notification = NotificationCompat.Builder(this, "foreground_service_channel")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle("Tracking Service")
                .setContentText("Field service tracking is running")
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOngoing(true)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .build()
            startForeground(notificationId, notification)
            Log.d(TAG, "✅ Foreground notification $notificationId shown")
        } catch (e: Exception) {
            Log.e(TAG, "❌ Error starting foreground: ${e.message}")
        }

        return START_STICKY // Auto-restart if killed
    }
}
