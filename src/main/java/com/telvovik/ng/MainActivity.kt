package com.telvovik.ng

import logging.ErrorLogger
import setup.NotificationSetup
import app.bridge.ForegroundServiceHelper
import app.bridge.NativeMethodHandler
import notifications.NotificationChannelHelper
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.os.SystemClock
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import id.flutter.flutter_background_service.BackgroundService
import java.util.ArrayList
import java.util.LinkedHashMap

class MainActivity : FlutterActivity() {
    /**
     * These channel names must match the strings the Dart side passes to MethodChannel. Renaming
     * one here without the Dart side breaks those calls.
     */
    val datetimeCheckChannel = "com.yourapp/datetime_check"
    val batteryAlarmChannel = "com.telvovik.ng/battery_alarm"
    val locationTrackingChannel = "com.telvovik.ng/location_tracking"
    val keepAliveChannel = "com.telvovik.ng/keep_alive"
    /**
     * Request code passed to requestPermissions for SCHEDULE_EXACT_ALARM. The permission result
     * comes back tagged with this value.
     */
    val exactAlarmRequestCode = 100
    /**
     * A Dart requestExactAlarmPermission call that waits for the user to leave the settings screen.
     * onResume answers it with the state the user chose.
     */
    var pendingExactAlarmResult: MethodChannel.Result? = null

    override fun onResume() {
        super.onResume()
        pendingExactAlarmResult?.success(hasExactAlarmPermission())
        pendingExactAlarmResult = null
    }


    /**
     * Each stop step has its own try, so one failing step does not skip the ones after it. The
     * order is: fused service, notifications and channels, then the legacy and Flutter background
     * services.
     */
    fun stopPerpetualTracking() {
        try {
            println("🛑 Stopping Perpetual Tracking System...")
            
            // 1. Stop native fused location service
            try {
                val locationFusedIntent = Intent(this, LocationFusedService::class.java)
                stopService(locationFusedIntent)
                println("✅ LocationFusedService stopped")

                try {
                    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.cancel(2010)
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
                println("⚠️ Error stopping LocationFusedService: ${e.message}")
            }
            
            // Stop all notifications
            try {
                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(9999)
                // cancelAll removes every notification this app has posted, not only the ids
                // cancelled above.
                notificationManager.cancelAll() // Cancel all notifications
                
                // Clean up notification channels
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        NotificationChannelHelper.removeStaleChannels(notificationManager)
                    } catch (e: Exception) {}
                    try {
                        NotificationChannelHelper.removeStaleGroups(notificationManager)
                    } catch (e: Exception) {}
                    // Unlike the two calls above, this one has no try of its own. A throw here
                    // goes to the enclosing catch and ends only this notification block.
                    NotificationChannelHelper.deleteUnusedChannels(notificationManager)
                }
            } catch (e: Exception) {
            }

            try {
                // 2. Stop legacy services
                val perpetualIntent = Intent(this, PerpetualBackgroundService::class.java)
                // stopService returns false for a service that is not running, so these stops can
                // run whether or not tracking was started.
                stopService(perpetualIntent)
                
                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(2001)
            } catch (e: Exception) {}

            try {
                val bgServiceIntent = Intent(this, BackgroundService::class.java)
                stopService(bgServiceIntent)
            } catch (e: Exception) {
            }

            
            println("✅ Perpetual Tracking System DISABLED")
        } catch (e: Exception) {
            // The inner catches absorb per-step failures, so only an error outside them reaches
            // this rethrow.
            println(ErrorLogger.formatError(e, StringBuilder("❌ Error: ")))
            throw e
        }
    }

    fun startPerpetualTracking() {
        try {
            println("🚀 Starting Perpetual Tracking System...")

            // 1. Start native fused location updates
            try {
                val intent = Intent(this, LocationFusedService::class.java)
                // Below Android 8 a plain startService is used. From 8 on, the start goes through
                // ForegroundServiceHelper.startForegroundCompat.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ForegroundServiceHelper.startForegroundCompat(this, intent)
                } else {
                    startService(intent)
                }
                println("✅ LocationFusedService started")
            } catch (e: Exception) {
                println("❌ Failed to start LocationFusedService: ${e.message}")
            }

            // This banner prints even when the start above failed. The line just before it shows
            // the real outcome.
            println("🔴 ========================================")
            println("✅ TRACKING ACTIVE (android native FGS)")
            println("   • Service: LocationFusedService (PendingIntent updates)")
            println("   • Interval: Balanced accuracy, ~5 minutes by default")
            println("   • Status: NEVER STOPS")
            println("   • Even when: Killed, Locked, Sleeping")
            println("🔴 ========================================")
            
        } catch (e: Exception) {
            println(ErrorLogger.formatError(e, StringBuilder("❌ Error: ")))
            throw e
        }
    }

    fun scheduleRestartAlarm() {
        try {
            // Backup restart alarm
            val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(this, BackgroundServiceRestartReceiver::class.java)
            
            // Request code 0 plus this component intent is the alarm's identity.
            // cancelRestartAlarm builds the same pair so its cancel hits this alarm.
            val pendingIntent = PendingIntent.getBroadcast(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // ✅ Use setAndAllowWhileIdle - safe without SCHEDULE_EXACT_ALARM permission
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12+
                try {
                    // INTERVAL_FIFTEEN_MINUTES / 3 = 900000 / 3 = 300000 ms, so the alarm fires
                    // about 5 minutes from now. ELAPSED_REALTIME_WAKEUP keeps counting during
                    // sleep and wakes the device. The alarm fires once; it does not repeat.
                    alarmManager.setAndAllowWhileIdle(
                        AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES / 3,
                        pendingIntent
                    )
                } catch (e: SecurityException) {
                    // Retry once if the system refused
                    alarmManager.setAndAllowWhileIdle(
                        AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES / 3,
                        pendingIntent
                    )
                }
            } else {
                alarmManager.setAndAllowWhileIdle(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES / 3,
                    pendingIntent
                )
            }

            println("✅ Service restart alarm scheduled")
        } catch (e: Exception) {
            println(ErrorLogger.formatError(e, StringBuilder("❌ Error: ")))
            throw e
        }
    }

    fun cancelRestartAlarm() {
        try {
            val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(this, BackgroundServiceRestartReceiver::class.java)
            
            // Must keep request code 0 and the same receiver component as scheduleRestartAlarm, or
            // the cancel below matches nothing.
            val pendingIntent = PendingIntent.getBroadcast(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // AlarmManager matches by request code and Intent.filterEquals, so extras play no
            // part. Cancelling when no alarm is set does nothing.
            alarmManager.cancel(pendingIntent)
            println("✅ Service restart alarm cancelled")
        } catch (e: Exception) {
            println(ErrorLogger.formatError(e, StringBuilder("❌ Error: ")))
            throw e
        }
    }

    /**
     * super runs first so the default plugins are registered before the app's own channels.
     */
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        // Default plugin registration
        super.configureFlutterEngine(flutterEngine)
        
        // ✅ CREATE ALL NOTIFICATION CHANNELS HERE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // getSystemService(Class) may return null. The ?. calls below then create no
                // channels and raise no error.
                val notificationManager = getSystemService(NotificationManager::class.java)
                NotificationSetup.prepare()

                // Channel used by flutter_background_service
                val foregroundServiceChannel = ForegroundServiceHelper.createServiceChannel()
                NotificationChannelHelper.configureBadges(foregroundServiceChannel)
                NotificationChannelHelper.configureSound(foregroundServiceChannel)
                NotificationChannelHelper.configureVibration(foregroundServiceChannel)
                NotificationChannelHelper.configureLights(foregroundServiceChannel)
                NotificationChannelHelper.configureImportance(foregroundServiceChannel)
                // Re-creating an existing channel id does not reapply settings such as sound,
                // vibration or lights. Changing those needs a new channel id.
                notificationManager?.createNotificationChannel(foregroundServiceChannel)
                println("✅ Created foreground_service_channel for flutter_background_service")

                // ✅ Location Tracking
                NotificationSetup.prepare()
                val locationChannel = ForegroundServiceHelper.createLocationChannel()
                NotificationChannelHelper.configureDescription(locationChannel)
                NotificationChannelHelper.configureBypassDnd(locationChannel)
                NotificationChannelHelper.configureImportance(locationChannel)
                NotificationChannelHelper.configureBadges(locationChannel)
                notificationManager?.createNotificationChannel(locationChannel)

                // ✅ Restart Alarm Channel
                NotificationSetup.prepare()
                val restartChannel = NotificationChannelHelper.createRestartChannel()
                NotificationChannelHelper.configureLockscreen(restartChannel)
                NotificationChannelHelper.configureVibration(restartChannel)
                NotificationChannelHelper.configureLights(restartChannel)
                notificationManager?.createNotificationChannel(restartChannel)

                // ✅ Battery Alerts Channel
                NotificationSetup.prepare()
                val batteryChannel = ForegroundServiceHelper.createBatteryChannel()
                NotificationChannelHelper.configureGroup(batteryChannel)
                NotificationChannelHelper.configureVibration(batteryChannel)
                NotificationChannelHelper.configureLockscreen(batteryChannel)
                NotificationChannelHelper.configureLights(batteryChannel)
                NotificationChannelHelper.configureImportance(batteryChannel)
                notificationManager?.createNotificationChannel(batteryChannel)

            } catch (e: Exception) {
                // A throw anywhere in the block leaves the later channels uncreated. The method
                // channels below are still registered.
                println(ErrorLogger.formatError(e, StringBuilder("❌ Failed to create notification channels: ")))
            }
        }
        
        // ✅ MethodChannel for Date Time Check
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, datetimeCheckChannel).setMethodCallHandler(
            NativeMethodHandler(this, 3)
        )

        // ✅ MethodChannel for Battery Alarm
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, batteryAlarmChannel).setMethodCallHandler(
            NativeMethodHandler(this, 1)
        )
        
        // ✅ MethodChannel for Location Tracking
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, locationTrackingChannel).setMethodCallHandler(
            NativeMethodHandler(this, 2)
        )
        println("✅ Location Tracking method channel setup complete")

        // ✅ Keep-Alive channel
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, keepAliveChannel).setMethodCallHandler(
            NativeMethodHandler(this, 0)
        )
        println("✅ Keep-Alive method channel setup complete")


    }


    /**
     * LinkedHashMap keeps keys in insertion order for the Dart side. If an error occurs partway
     * through, the keys already set stay and an "error" entry is added.
     */
    fun getDeviceInfo(): LinkedHashMap<String, Any> {
        val info = LinkedHashMap<String, Any>()
        try {
            val manufacturer = Build.MANUFACTURER ?: "Unknown"
            val brand = Build.BRAND ?: "Unknown"
            
            info["manufacturer"] = manufacturer
            info["model"] = Build.MODEL ?: "Unknown"
            info["brand"] = brand
            info["androidVersion"] = Build.VERSION.RELEASE ?: "Unknown"
            // sdkVersion is an Int and the two is* flags are Booleans; every other value is a
            // String.
            info["sdkVersion"] = Build.VERSION.SDK_INT
            
            // True when either the manufacturer or the brand contains either substring, ignoring
            // case.
            info["isRealme"] = manufacturer.lowercase().contains("realme") || 
                              brand.lowercase().contains("realme") ||
                              manufacturer.lowercase().contains("oppo") ||
                              brand.lowercase().contains("oppo")
            
            // Android 15+ detection
            info["isAndroid15Plus"] = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
            
            // Permission status checks
            try {
                val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
                val isIgnoring = powerManager.isIgnoringBatteryOptimizations(packageName)
                // "Not Optimized" means the app is exempt from battery optimization.
                info["batteryOptimization"] = if (isIgnoring) "Not Optimized" else "Optimized"
            } catch (e: Exception) {
                info["batteryOptimization"] = "Unknown (${e.message})"
            }
            
            // ✅ ANDROID 15 SPECIFIC: Location permission tracking
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                // FOREGROUND_SERVICE_LOCATION is only checked on API 35+. Older versions get the
                // fixed "N/A" text.
                val hasForegroundServiceLocation = ContextCompat.checkSelfPermission(
                    this, 
                    Manifest.permission.FOREGROUND_SERVICE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                
                info["foregroundServiceLocationPermission"] = if (hasForegroundServiceLocation) "Granted" else "Not Granted"
            } else {
                info["foregroundServiceLocationPermission"] = "N/A (Android < 15)"
            }
            
            // Check if location permission is granted
            val fineLocationPermission = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            info["locationPermission"] = when (fineLocationPermission) {
                PackageManager.PERMISSION_GRANTED -> "Granted"
                PackageManager.PERMISSION_DENIED -> "Denied"
                else -> "Unknown"
            }
        } catch (e: Exception) {
            // A null message falls back to "Unknown error", so the map always holds a non-null
            // value.
            info["error"] = e.message ?: "Unknown error"
        }
        return info
    }

    fun isAutoDateTimeEnabled(): Boolean {
        return try {
            // AUTO_TIME is 1 when automatic time is on. A missing setting or any other error is
            // reported as false.
            val autoTime = Settings.Global.getInt(contentResolver, Settings.Global.AUTO_TIME)
            val isEnabled = autoTime == 1
            println("✅ Automatic Date/Time Check: $isEnabled")
            isEnabled
        } catch (e: Settings.SettingNotFoundException) {
            println("❌ Date/Time setting not found: ${e.message}")
            false
        } catch (e: Exception) {
            println(ErrorLogger.formatError(e, StringBuilder("❌ Error checking date/time: ")))
            false
        }
    }

    fun isBatteryOptimizationIgnored(): Boolean {
        return try {
            val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            val isIgnoring = powerManager.isIgnoringBatteryOptimizations(packageName)
            println("✅ Ignoring battery optimizations: $isIgnoring")
            isIgnoring
        } catch (e: Exception) {
            println(ErrorLogger.formatError(e, StringBuilder("❌ Error checking battery optimizations: ")))
            false
        }
    }

    /**
     * ✅ Check if exact alarm permission is granted
     * Checked on Android 12+ (API 31)
     */
    fun hasExactAlarmPermission(): Boolean {
        // Only checked on Android 12+ (API 31), where canScheduleExactAlarms exists
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return try {
                val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val canSchedule = alarmManager.canScheduleExactAlarms()
                println("✅ Can schedule exact alarms: $canSchedule")
                canSchedule
            } catch (e: Exception) {
                println(ErrorLogger.formatError(e, StringBuilder("❌ Error checking exact alarms: ")))
                false
            }
        }
        // Below Android 12 exact alarms need no permission
        return true
    }

    /**
     * ✅ Request exact alarm permission
     * Opens settings - user must manually grant permission
     */
    fun requestExactAlarmPermission() {
        // Below API 31 this does nothing. Errors are only logged, so the caller never learns
        // whether a screen opened.
        try {
            // SCHEDULE_EXACT_ALARM is a special app access that only this settings screen grants.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                println("🔔 Android 12+ detected - opening settings intent...")
                
                // Use the intent for Android 12+
                val intent = Intent(android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).apply {
                    data = android.net.Uri.parse("package:$packageName")
                    // NO_HISTORY drops the settings screen from the back stack once the user
                    // leaves it.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY
                }
                
                try {
                    startActivity(intent)
                    println("✅ Exact alarm intent opened")
                } catch (e: Exception) {
                    // Fallback when no activity handles the settings intent. Any result is
                    // delivered with exactAlarmRequestCode.
                    println("⚠️ Intent not available: ${e.message}")
                    // Fallback - request the manifest permission
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.SCHEDULE_EXACT_ALARM),
                        exactAlarmRequestCode
                    )
                }
            }
        } catch (e: Exception) {
            println(ErrorLogger.formatError(e, StringBuilder("❌ Error requesting exact alarm: ")))
            e.printStackTrace()
        }
    }

    /**
     * ✅ Open Date & Time Settings
     */
    fun openDateTimeSettings() {
        try {
            val intent = Intent(Settings.ACTION_DATE_SETTINGS).apply {
                // Use FLAG_ACTIVITY_NEW_TASK so it can be started from any context 
                // or ensures it opens as a fresh standalone screen
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
            println("✅ Opening Date & Time Settings")
        } catch (e: Exception) {
            // Failures are logged and swallowed here, unlike openBatteryUsageScreen, which
            // rethrows.
            println(ErrorLogger.formatError(e, StringBuilder("❌ Failed to open settings: ")))
        }
    }

    /**
     * ✅ Open Battery Optimization Settings
     */
    fun openBatteryOptimizationSettings() {
        try {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
                data = Uri.parse("package:$packageName")
                // FLAG_ACTIVITY_NEW_TASK is mandatory when starting activity from a non-activity context
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
            println("✅ Opening battery optimization settings")
        } catch (e: Exception) {
            println(ErrorLogger.formatError(e, StringBuilder("❌ Failed to open battery settings: ")))
        }
    }

    /**
     * ✅ Open Battery Usage / App Info Screen
     */
    fun openBatteryUsageScreen() {
        // The three attempts run in order and the first startActivity that does not throw returns.
        // The caller sees an exception only when all three fail.
        try {
            val packageName = packageName
            
            // Method 1: Direct battery usage screen (best UX)
            try {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", packageName, null)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    
                    // Try to open battery usage fragment directly
                    putExtra("android.intent.extra.SHOW_FRAGMENT", "com.android.settings.fuelgauge.batteryusage.BatteryUsageFragment")
                    // The target fragment receives the package name under the key "package". If
                    // the extras go unused, the intent still names the app details action.
                    putExtra("android.intent.extra.SHOW_FRAGMENT_ARGUMENTS", Bundle().apply {
                        putString("package", packageName)
                    })
                }
                
                // A missing handler throws here, which falls through to Method 2.
                startActivity(intent)
                println("✅ Method 1: Opened Battery Usage with fragment deep link")
                return
            } catch (e: Exception) {
                println("⚠️ Method 1 failed: ${e.message}")
            }
            
            // Method 2: Fallback - app preferences screen
            try {
                val intent = Intent("android.intent.action.APPLICATION_PREFERENCES").apply {
                    // setPackage restricts resolution to the system settings package, so no other
                    // app can answer this action.
                    setPackage("com.android.settings")
                    data = Uri.fromParts("package", packageName, null)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                }
                
                startActivity(intent)
                println("✅ Method 2: Opened via APPLICATION_PREFERENCES")
                return
            } catch (e: Exception) {
                println("⚠️ Method 2 failed: ${e.message}")
            }
            
            // Method 3: Open App Info (shows all options including Battery Usage if visible)
            try {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", packageName, null)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                
                startActivity(intent)
                println("✅ Method 3 Fallback: Opened App Info (user will tap Battery Usage)")
                return
            } catch (e: Exception) {
                println("❌ All methods failed: ${e.message}")
                // This rethrow is caught by the outer catch, which logs it and rethrows again to
                // the caller.
                throw e
            }
            
        } catch (e: Exception) {
            println(ErrorLogger.formatError(e, StringBuilder("❌ Error in openBatteryUsageScreen: ")))
            e.printStackTrace()
            throw e
        }
    }

    companion object {
        const val DEFAULT_INT = 0

    @JvmStatic
    fun addIfNotBlank(value: String?, list: ArrayList<String>) {
        // Null, empty and whitespace-only values are skipped. Duplicates are still added.
        if (!value.isNullOrBlank()) {
            list.add(value)
        }
    }
    }
}
