/*
 * Handles a keep-alive alarm by starting KeepAliveService when tracking is on and the user has not
 * logged out. It then books the next ping 30 seconds out under request code 1001, the same
 * PendingIntent that KeepAliveService schedules. The two flags live in different stores:
 * flutter.tracking_active in FlutterSharedPreferences and user_logged_out in tracking_prefs.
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

class KeepAliveReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        context?.let {
            try {
                Log.d("KeepAliveReceiver", "💓 Keep-alive ping received")
                
                try {
                    // ✅ CHECK IF TRACKING IS ACTIVE BEFORE RESTARTING SERVICE
                    val sharedPref = it.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
                    // A missing key reads as false, so a restart happens only after tracking was
                    // switched on explicitly.
                    val trackingActive = sharedPref.getBoolean("flutter.tracking_active", false)
                    
                    if (!trackingActive) {
                        Log.d("KeepAliveReceiver", "🛑 Tracking inactive, skipping restart")
                        // Returning here also skips scheduling, so on API 31+ the ping chain ends.
                        // On older levels the repeating alarm keeps delivering pings.
                        return
                    }
                    
                    // ✅ CHECK IF USER LOGGED OUT
                    val userLoggedOut = it.getSharedPreferences("tracking_prefs", Context.MODE_PRIVATE)
                        .getBoolean("user_logged_out", false)
                    
                    // A logout stops the restart even when tracking_active is still true.
                    if (userLoggedOut) {
                        Log.d("KeepAliveReceiver", "🚪 User logged out, skipping restart")
                        return
                    }
                } catch (e: Exception) {
                    // Preferences unreadable - continue with restart
                }
                
                // Service just receives the ping
                val serviceIntent = Intent(it, KeepAliveService::class.java)
                // Android 12+ may refuse the start while the app is in the background; the next
                // ping is still scheduled below.
                try {
                    // Each ping sends a fresh start; for a service that is already running this
                    // calls onStartCommand again rather than creating a second instance.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        it.startForegroundService(serviceIntent)
                    } else {
                        it.startService(serviceIntent)
                    }
                } catch (e: Exception) {
                    Log.e("KeepAliveReceiver", "❌ Could not start service: ${e.message}")
                }

                // Schedule next ping
                val alarmManager = it.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val newIntent = Intent(it, KeepAliveReceiver::class.java)
                // Request code 1001 with FLAG_UPDATE_CURRENT matches the PendingIntent built in
                // KeepAliveService.onStartCommand, so whichever schedules last replaces the
                // other's alarm.
                val pendingIntent = PendingIntent.getBroadcast(
                    it,
                    1001,
                    newIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                // ✅ For Android 12+, use inexact alarm with error handling
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // If this one-shot alarm cannot be set, the error is only logged. The
                    // service's own scheduling in onStartCommand is then the only other way the
                    // ping gets re-armed.
                    try {
                        alarmManager.setAndAllowWhileIdle(
                            AlarmManager.ELAPSED_REALTIME_WAKEUP,
                            SystemClock.elapsedRealtime() + 30000,
                            pendingIntent
                        )
                    } catch (e: Exception) {
                        Log.e("KeepAliveReceiver", "❌ Error: ${e.message}")
                    }
                } else {
                    // Android 11 and below
                    alarmManager.setRepeating(
                        AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + 30000,
                        30000,
                        pendingIntent
                    )
                }

                Log.d("KeepAliveReceiver", "✅ Next ping scheduled")

            } catch (e: Exception) {
                // Errors such as a failed cast of the alarm service end up here and are only
                // logged.
                Log.e("KeepAliveReceiver", "❌ Error in receiver: ${e.message}")
            }
        }
    }
}
