/*
 * Restarts a background service from an alarm broadcast while a tracking flag is set, then re-arms
 * the same alarm so the check repeats about every five minutes. onReceive reads tracking_active
 * from tracking_prefs, and a missing key counts as false. It first tries to start the service by
 * class. If that throws, it tries an action intent limited to this package, and failures of either
 * are only logged.
 */
package com.telvovik.ng

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.util.Log
import id.flutter.flutter_background_service.BackgroundService

class BackgroundServiceRestartReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        context?.let {
            try {
                Log.d("ServiceRestart", "🔄 Silent restart signal received")

                // Check if tracking is active
                val trackingActive = it.getSharedPreferences("tracking_prefs", Context.MODE_PRIVATE)
                    .getBoolean("tracking_active", false)

                // On API 31+ the alarm is one-shot, so returning here ends the chain. On older
                // levels the repeating alarm keeps firing every five minutes and this check runs
                // each time.
                if (!trackingActive) {
                    Log.d("ServiceRestart", "⏸️ Tracking not active, skipping restart")
                    return
                }

                // Try to start service with error handling
                try {
                    val serviceIntent = Intent(it, BackgroundService::class.java)
                    
                    // From API 26 a start while the app is in the background must go through
                    // startForegroundService, which obliges the service to call startForeground
                    // soon after.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        it.startForegroundService(serviceIntent)
                        Log.d("ServiceRestart", "🚀 Started foreground service (Android 8+)")
                    } else {
                        it.startService(serviceIntent)
                        Log.d("ServiceRestart", "🚀 Started service (Android 7 and below)")
                    }
                } catch (e: Exception) {
                    // If service start fails, try to start via different means
                    Log.e("ServiceRestart", "⚠️ Could not start service directly: ${e.message}")
                    
                    // Fallback: start the service through its action intent
                    try {
                        val restartIntent = Intent("com.telvovik.ng.START_LOCATION_SERVICE")
                        // Setting the package makes the action intent explicit enough for a
                        // service start, which must not be implicit from API 21.
                        restartIntent.setPackage(it.packageName)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            it.startForegroundService(restartIntent)
                        } else {
                            it.startService(restartIntent)
                        }
                        Log.d("ServiceRestart", "🚀 Started service via broadcast intent")
                    } catch (e2: Exception) {
                        Log.e("ServiceRestart", "❌ Fallback also failed: ${e2.message}")
                    }
                }

                // Schedule next restart (silent)
                scheduleRestart(it)

            } catch (e: Exception) {
                Log.e("ServiceRestart", "❌ Error in receiver: ${e.message}")
            }
        }
    }

    companion object {
        /**
         * Re-arms this receiver 300000 ms (5 minutes) out: a one-shot alarm on API 31+, a repeating
         * one on older levels.
         */
        fun scheduleRestart(context: Context) {
            try {
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                val intent = Intent(context, BackgroundServiceRestartReceiver::class.java)
                // Request code 0 and the same explicit intent yield the same PendingIntent on
                // every call, so FLAG_UPDATE_CURRENT reuses it and the new alarm replaces the
                // earlier one instead of adding another.
                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                // setAndAllowWhileIdle is inexact and may fire during Doze, though the system can
                // defer it. The catch branch repeats the identical call, so a second
                // SecurityException falls through to the outer catch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // For Android 12+, use try-catch with fallback
                    try {
                        // Schedule restart after 5 minutes (silent)
                        alarmManager.setAndAllowWhileIdle(
                            AlarmManager.ELAPSED_REALTIME_WAKEUP,
                            SystemClock.elapsedRealtime() + 300000,
                            pendingIntent
                        )
                        Log.d("ServiceRestart", "✅ Restart scheduled (FIXED)")
                    } catch (e: SecurityException) {
                        alarmManager.setAndAllowWhileIdle(
                            AlarmManager.ELAPSED_REALTIME_WAKEUP,
                            SystemClock.elapsedRealtime() + 300000,
                            pendingIntent
                        )
                    }
                } else {
                    // Android 11 and below
                    alarmManager.setRepeating(
                        AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + 300000,
                        300000,
                        pendingIntent
                    )
                }

            } catch (e: Exception) {
                // Errors, such as a failed cast of the alarm service, are only logged and never
                // reach the caller.
                Log.e("ServiceRestart", "❌ Error: ${e.message}")
            }
        }
    }
}
