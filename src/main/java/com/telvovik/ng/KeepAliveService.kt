package com.telvovik.ng

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.os.SystemClock
import android.util.Log
import androidx.core.app.NotificationCompat

/**
 * Keeps the app alive in background with:
 * - WakeLock to prevent CPU sleep
 * - AlarmManager for periodic pings
 * - Restart on destroy or task removal while tracking is active
 * - Battery optimization whitelist check
 */
class KeepAliveService : Service() {
    /**
     * Created in onCreate. It is not reference-counted, so a single release frees it however many
     * times acquire ran.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    private var alarmManager: AlarmManager? = null
    /**
     * Shared by startForeground and the cancel in onDestroy, so the service notification is the
     * one removed.
     */
    private val notificationId = 9999
    /**
     * The delay before each ping alarm, and also the repeat interval on the setRepeating paths.
     * For example, 30000 / 1000 gives the "30 seconds" in the log.
     */
    private val PING_INTERVAL_MILLIS = 30000L // 30 seconds

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        Log.d("KeepAliveService", "✅ Keep-Alive Service Created")

        // Acquire WakeLock immediately (STAY AWAKE PERMANENTLY)
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK or PowerManager.ON_AFTER_RELEASE,
            "KeepAliveService::WakeLock"
        )
        wakeLock?.setReferenceCounted(false)
        try {
            if (wakeLock?.isHeld == false) {
                // A Long.MAX_VALUE timeout never expires in practice, so only the release in
                // onDestroy frees this lock.
                wakeLock?.acquire(Long.MAX_VALUE) // PERMANENT - acquire forever
                Log.d("KeepAliveService", "✅ WakeLock ACQUIRED PERMANENTLY")
            }
        } catch (e: Exception) {
            Log.e("KeepAliveService", "❌ WakeLock error: ${e.message}")
        }

        // Set here and used with safe calls in onStartCommand.
        alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("KeepAliveService", "🛑 Keep-Alive Service Destroyed")

        // Release WakeLock if held
        if (wakeLock?.isHeld == true) {
            wakeLock?.release()
            Log.d("KeepAliveService", "✅ WakeLock Released")
        }

        // ✅ CRITICAL: Cancel ALL notifications when service is stopped
        try {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
            notificationManager.cancel(notificationId)
            notificationManager.cancel(2010)
            // cancelAll also clears every other notification this app has posted, not only the two
            // ids above.
            notificationManager.cancelAll() // Cancel everything
        } catch (e: Exception) {
            // Continue anyway
        }

        // Only auto-restart if tracking is ACTUALLY active
        // Check SharedPreferences to see if tracking is still enabled
        try {
            // This is the same flag KeepAliveReceiver reads. A missing key means no restart.
            val sharedPref = getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
            val trackingActive = sharedPref.getBoolean("flutter.tracking_active", false)
            
            if (trackingActive) {
                // Tracking is still active - restart service
                val restartIntent = Intent(this, KeepAliveService::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Starting itself from onDestroy creates a new instance, whose onCreate
                    // acquires the wake lock again.
                    startForegroundService(restartIntent)
                } else {
                    startService(restartIntent)
                }
                Log.d("KeepAliveService", "🔄 Service restart triggered (tracking_active=true)")
            } else {
                // Tracking is NOT active - don't restart
                Log.d("KeepAliveService", "✅ Not restarting (tracking_active=false)")
            }
        } catch (e: Exception) {
            Log.e("KeepAliveService", "❌ Restart check failed: ${e.message}")
        }
    }

    /**
     * Runs on every start, including restarts from onDestroy, onTaskRemoved and each 30 s receiver
     * ping, so every step below must tolerate repeats.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("KeepAliveService", "🚀 Keep-Alive Service Started")

        // ✅ CRITICAL: FIRST THING - Make foreground to avoid ANR (App Not Responding)
        try {
            // Creating a channel with an id that already exists leaves most of its settings as
            // they were first created.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create the keep-alive notification channel for Android 8.0+
                val channel = NotificationChannel(
                    "keep_alive_channel",
                    "Keep Alive Service",
                    NotificationManager.IMPORTANCE_LOW
                )
                channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                channel.setShowBadge(false)
                channel.enableVibration(false)
                channel.enableLights(false)
                channel.setSound(null, null)
                channel.setBypassDnd(false)
                getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
            }
            
            // Open the app when the notification is tapped
            val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
            // FLAG_IMMUTABLE is required for PendingIntents when targeting API 31+.
            val pendingIntent = android.app.PendingIntent.getActivity(
                this, 0, launchIntent,
                android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE
            )
            
            // Create minimal notification with low priority
            val notification = NotificationCompat.Builder(this, "keep_alive_channel")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle("FieldPilot - Background Service")
                .setContentText("Field service management is running")
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOngoing(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setContentIntent(pendingIntent)
                .build()

            // ✅ GOOGLE PLAY COMPLIANCE: Use visible foreground service for background ping
            // Background ping service must show visible notification to comply with Google Play policy
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Passing the location type can throw when the manifest or permissions do not back
                // it. The catch then retries without a type.
                try {
                    // Use visible foreground service with a service type
                    startForeground(
                        notificationId,
                        notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                    )
                } catch (e: Exception) {
                    // Fallback to standard foreground (still visible)
                    startForeground(notificationId, notification)
                }
            } else {
                // Before API 29 startForeground takes no type argument.
                startForeground(notificationId, notification)
            }
            Log.d("KeepAliveService", "✅ Visible foreground notification started (compliant with Google Play policy)")
        } catch (e: Exception) {
            // A failure here is only logged. After startForegroundService, the system still
            // expects startForeground within its time limit.
            Log.e("KeepAliveService", "❌ Error starting foreground: ${e.message}")
        }

        // Re-acquire WakeLock if it is not held
        if (wakeLock?.isHeld == false) {
            // onCreate normally holds the lock already; this covers an acquire that failed there
            // or a lock that was released.
            wakeLock?.acquire(Long.MAX_VALUE) // PERMANENT - acquire forever
            Log.d("KeepAliveService", "💪 WakeLock ACQUIRED - CPU will stay ON")
        }

        // Reschedule alarm
        try {
            val newIntent = Intent(this, KeepAliveReceiver::class.java)
            // Request code 1001 matches KeepAliveReceiver, so this replaces any pending ping alarm
            // rather than adding a second one.
            val pendingIntent = PendingIntent.getBroadcast(
                this,
                1001,
                newIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // ✅ For Android 12+, use an inexact one-shot alarm
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                try {
                    // A one-shot alarm; KeepAliveReceiver re-arms it on each delivery.
                    alarmManager?.setAndAllowWhileIdle(
                        AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + PING_INTERVAL_MILLIS,
                        pendingIntent
                    )
                } catch (e: SecurityException) {
                    // Fallback to repeating if even inexact fails
                    alarmManager?.setRepeating(
                        AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + PING_INTERVAL_MILLIS,
                        PING_INTERVAL_MILLIS,
                        pendingIntent
                    )
                }
            } else {
                // Android 11 and below can use repeating
                alarmManager?.setRepeating(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + PING_INTERVAL_MILLIS,
                    PING_INTERVAL_MILLIS,
                    pendingIntent
                )
            }

            Log.d("KeepAliveService", "✅ Keep-alive pings scheduled every ${PING_INTERVAL_MILLIS / 1000} seconds (FIXED)")
        } catch (e: Exception) {
            Log.e("KeepAliveService", "❌ Error scheduling pings: ${e.message}")
        }

        // Check battery optimization whitelist status
        try {
            val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            // Only logs the status; the user is never prompted from here.
            if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                Log.w("KeepAliveService", "⚠️ App NOT in battery optimization whitelist")
                Log.d("KeepAliveService", "ℹ️ User must add app to battery optimization whitelist")
            } else {
                Log.d("KeepAliveService", "✅ App is in battery optimization whitelist")
            }
        } catch (e: Exception) {
            Log.e("KeepAliveService", "❌ Error checking battery: ${e.message}")
        }

        try {
            // Reconfigure the existing keep-alive channel
            val notificationManager = getSystemService(NotificationManager::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = notificationManager?.getNotificationChannel("keep_alive_channel")
                channel?.let {
                    it.importance = NotificationManager.IMPORTANCE_LOW
                    it.enableLights(false)
                    it.enableVibration(false)
                    it.setShowBadge(false)
                }
            }
        } catch (e: Exception) {
            Log.e("KeepAliveService", "❌ Error setting notification: ${e.message}")
        }

        // After killing the service, the system recreates it and calls this again with a null
        // intent, which this method accepts.
        return START_STICKY // Auto-restart if killed
    }

    /**
     * Called when the user removes the app's task, while this service is still running.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        Log.d("KeepAliveService", "⚠️ Task removed")

        // Only auto-restart if tracking is ACTUALLY active
        // Check SharedPreferences to see if tracking is still enabled
        try {
            val sharedPref = getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
            val trackingActive = sharedPref.getBoolean("flutter.tracking_active", false)
            
            if (trackingActive) {
                // Tracking is still active - restart service
                val restartIntent = Intent(this, KeepAliveService::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Same restart rule as onDestroy. If this instance is still alive, its
                    // onStartCommand runs again instead of a new instance starting.
                    startForegroundService(restartIntent)
                } else {
                    startService(restartIntent)
                }
                Log.d("KeepAliveService", "🔄 Service restart triggered onTaskRemoved (tracking_active=true)")
            } else {
                // Tracking is NOT active - don't restart
                Log.d("KeepAliveService", "✅ Not restarting onTaskRemoved (tracking_active=false)")
            }
        } catch (e: Exception) {
            Log.e("KeepAliveService", "❌ onTaskRemoved check failed: ${e.message}")
        }
    }
}
