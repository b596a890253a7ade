package com.telvovik.ng

import logging.ErrorLogger
import app.bridge.ForegroundServiceHelper
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.util.Log
import id.flutter.flutter_background_service.BackgroundService

/**
 * Keeps the tracking services alive through self-rescheduling alarms. It acts only while
 * tracking_prefs says tracking is active for a logged-in user.
 */
class PerpetualAlarmReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "PerpetualAlarm"

        @JvmStatic
        fun ensureServicesRunning(context: Context) {
            try {
                // A logged-out user stops everything: none of the three services below is started.
                val prefs = context.getSharedPreferences("tracking_prefs", Context.MODE_PRIVATE)
                val userLoggedOut = prefs.getBoolean("user_logged_out", false)
                
                // ✅ CRITICAL: Do NOT start Flutter service if user logged out
                if (userLoggedOut) {
                    Log.d(TAG, "🚪 User logged out - NOT starting Flutter service")
                    return
                }

                // 1. Ensure Flutter background service is running
                try {
                    // Verify the user is still logged in and tracking is active
                    val finalPrefs = context.getSharedPreferences("tracking_prefs", Context.MODE_PRIVATE)
                    // Prefs are read again with the stricter check of active tracking and a
                    // non-empty user id. That same check gates onReceive.
                    val userLoggedOutNow = finalPrefs.getBoolean("user_logged_out", false)
                    val trackingActiveNow = finalPrefs.getBoolean("tracking_active", false)
                    val userIdNow = finalPrefs.getString("tracking_user_id", "") ?: ""
                    
                    // This return leaves ensureServicesRunning entirely, so KeepAliveService and
                    // PerpetualBackgroundService are not started either.
                    if (userLoggedOutNow || !trackingActiveNow || userIdNow.isEmpty()) {
                        Log.d(TAG, "🚪 User logged out or tracking inactive - NOT starting Flutter service")
                        return
                    }
                    
                    val intentBg = Intent(context, BackgroundService::class.java)
                    
                    // Plain startService first; the service sets itself to foreground when ready
                    try {
                        // On Android 8+ startService throws while the app is in the background.
                        // The catch then retries through startForegroundCompat.
                        context.startService(intentBg)
                        Log.d(TAG, "✅ Flutter service started (will set foreground when ready)")
                    } catch (ex: Exception) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            Log.w(TAG, "⚠️ Failed to start Flutter service: ${ex.message}")
                        } else {
                            // Android 8+: retry as a foreground service
                            try {
                                ForegroundServiceHelper.startForegroundCompat(context, intentBg)
                                Log.d(TAG, "✅ Flutter service started as foreground")
                            } catch (fgEx: Exception) {
                                Log.w(TAG, "⚠️ Failed to start Flutter service: ${fgEx.message}")
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.w(TAG, "⚠️ Flutter service error: ${e.message}")
                }

                // 2. Ensure KeepAliveService is running
                try {
                    // Runs whether or not the Flutter service started, because that block's
                    // failures are caught above.
                    val serviceIntent = Intent(context, KeepAliveService::class.java)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ForegroundServiceHelper.startForegroundCompat(context, serviceIntent)
                    } else {
                        context.startService(serviceIntent)
                    }
                    Log.d(TAG, "✅ KeepAlive ensured")
                } catch (e: Exception) {
                    Log.w(TAG, "⚠️ KeepAlive: ${e.message}")
                }

                // 3. Ensure PerpetualBackgroundService is running
                try {
                    val serviceIntent = Intent(context, PerpetualBackgroundService::class.java)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ForegroundServiceHelper.startForegroundCompat(context, serviceIntent)
                    } else {
                        context.startService(serviceIntent)
                    }
                    Log.d(TAG, "✅ Perpetual service ensured")
                } catch (e: Exception) {
                    Log.w(TAG, "⚠️ Perpetual service: ${e.message}")
                }
            } catch (e: Exception) {
                ErrorLogger.logError(e, StringBuilder("❌ Error ensuring services: "), TAG)
            }
        }
    }

    /**
     * Alarm 0 repeats every 120000 ms (2 min), alarm 1 every 180000 ms (3 min), any other id every
     * 300000 ms (5 min).
     */
    internal fun intervalForAlarm(alarmId: Int): Long {
        return when (alarmId) {
            0 -> 120000L
            1 -> 180000L
            else -> 300000L
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The platform passes non-null arguments, but the nullable signature forces this guard.
        if (context == null || intent == null) {
            return
        }

        try {
            // An intent with no action is neither processed nor rescheduled, so that alarm chain
            // stops.
            val action = intent.action ?: return
            Log.d(TAG, "🔔 Alarm received: $action")

            // ✅ CHECK: Verify tracking is active before processing alarm
            val prefs = context.getSharedPreferences("tracking_prefs", Context.MODE_PRIVATE)
            val trackingActive = prefs.getBoolean("tracking_active", false)
            val userId = prefs.getString("tracking_user_id", "") ?: ""
            val userLoggedOut = prefs.getBoolean("user_logged_out", false)
            
            // Returning here also skips the reschedule below, so the alarm stops until something
            // schedules it again.
            if (!trackingActive || userId.isEmpty() || userLoggedOut) {
                Log.d(TAG, "⏸️ Tracking not active or user logged out - SKIPPING service restart")
                return
            }

            // 1. Ensure all services are running
            ensureServicesRunning(context)

            // 2. Reschedule alarms for continuous operation
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // An unrecognized action falls back to id 0 and gets the 2-minute interval.
            val alarmId = when (action) {
                "com.telvovik.ng.PERPETUAL_ALARM_0" -> 0
                "com.telvovik.ng.PERPETUAL_ALARM_1" -> 1
                "com.telvovik.ng.PERPETUAL_ALARM_2" -> 2
                else -> 0
            }
            val interval = intervalForAlarm(alarmId)
            // The received intent and alarmId form the PendingIntent identity. Rescheduling
            // replaces the pending alarm for that id instead of adding a second one.
            val nextPendingIntent = PendingIntent.getBroadcast(
                context,
                alarmId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            try {
                // On API 31+ the alarm fires once, so each delivery schedules the next. Below 31
                // setRepeating repeats on its own, and calling it again replaces the existing
                // repeat.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    alarmManager.setAndAllowWhileIdle(
                        AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + interval,
                        nextPendingIntent
                    )
                } else {
                    alarmManager.setRepeating(
                        AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + interval,
                        interval,
                        nextPendingIntent
                    )
                }
            } catch (e: Exception) {
                // If rescheduling fails on API 31+, no further alarm is set for this id.
                Log.w(TAG, "⚠️ Rescheduling failed: ${e.message}")
            }

        } catch (e: Exception) {
            ErrorLogger.logError(e, StringBuilder("❌ Error: "), TAG)
        }
    }
}
