/*
 * Turns Flutter MethodChannel calls into native Android actions, with one handler instance per
 * channel and the constructor's kind choosing which of four dispatch methods serves it. Each
 * dispatch method matches call.method by string and hands the work to MainActivity helpers, system
 * services, SharedPreferences, the job scheduler or the platform Geocoder. Most branches answer
 * the Result before returning, and turn any exception into result.error with code "ERROR". The
 * exact-alarm request on Android 12+ instead passes its Result to the activity, which answers
 * later. Unknown method names get notImplemented.
 */
package app.bridge

import app.work.LocationJobScheduler
import notifications.NotificationChannelHelper
import com.telvovik.ng.KeepAliveService
import com.telvovik.ng.MainActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Handles native platform communication via MethodChannel.
 *
 * `kind` selects the channel: 0 = keep-alive, 1 = permissions, 2 = location tracking,
 * anything else = date/time settings.
 */
class NativeMethodHandler(private val activity: MainActivity, private val kind: Int) : MethodChannel.MethodCallHandler {

    /**
     * kind is fixed at construction, so one handler never serves two channels. Any value other
     * than 0, 1 or 2 (for example 3 or -1) goes to the date/time handler.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (kind) {
            0 -> handleKeepAliveCall(call, result)
            1 -> handlePermissionCall(call, result)
            2 -> handleTrackingCall(call, result)
            else -> handleMiscCall(call, result)
        }
    }

    /**
     * Starts or stops KeepAliveService. Only the method name is logged, never the arguments.
     */
    private fun handleKeepAliveCall(call: MethodCall, result: MethodChannel.Result) {
        println("🔋 [KEEP_ALIVE] Method: ${call.method}")
        when (call.method) {
            "startKeepAliveService" -> {
                try {
                    val serviceIntent = Intent(activity, KeepAliveService::class.java)
                    // startForegroundService exists only from Android 8 (O), so older versions
                    // fall back to startService. On 8 and above the platform expects the started
                    // service to call startForeground promptly.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        activity.startForegroundService(serviceIntent)
                    } else {
                        activity.startService(serviceIntent)
                    }
                    println("✅ Keep-Alive Service started")
                    // Success means only that the start request was sent, not that the service is
                    // already running.
                    result.success(null)
                } catch (e: Exception) {
                    println("❌ Failed: ${e.message}")
                    result.error("ERROR", "Failed to start keep-alive: ${e.message}", null)
                }
            }
            "stopKeepAliveService" -> {
                try {
                    val serviceIntent = Intent(activity, KeepAliveService::class.java)
                    // stopService's boolean return is ignored, so the call succeeds even when the
                    // service was not running.
                    activity.stopService(serviceIntent)
                    println("✅ Keep-Alive Service stopped")
                    result.success(null)
                } catch (e: Exception) {
                    println("❌ Failed: ${e.message}")
                    result.error("ERROR", "Failed to stop keep-alive: ${e.message}", null)
                }
            }
            else -> {
                println("⚠️ Method not implemented: ${call.method}")
                result.notImplemented()
            }
        }
    }

    /**
     * Permission channel: exact alarms and battery optimisation, all delegated to MainActivity.
     */
    private fun handlePermissionCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "canScheduleExactAlarms" -> {
                try {
                    val canSchedule = activity.hasExactAlarmPermission()
                    result.success(canSchedule)
                } catch (e: Exception) {
                    result.error("ERROR", "Failed to check exact alarm: ${e.message}", null)
                }
            }
            "requestExactAlarmPermission" -> {
                try {
                    activity.requestExactAlarmPermission()
                    // On Android 12+ a settings screen opens, and MainActivity.onResume answers
                    // once the user comes back from it. Below that no screen opens.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                        // This branch returns without answering. The Dart future stays pending
                        // until the activity completes the stored Result.
                        activity.pendingExactAlarmResult = result
                    } else {
                        // No settings screen is waited on here, so the current permission state is
                        // returned straight away.
                        result.success(activity.hasExactAlarmPermission())
                    }
                } catch (e: Exception) {
                    result.error("ERROR", "Failed to request exact alarm: ${e.message}", null)
                }
            }
            "isIgnoringBatteryOptimizations" -> {
                try {
                    val ignoring = activity.isBatteryOptimizationIgnored()
                    result.success(ignoring)
                } catch (e: Exception) {
                    result.error("ERROR", "Failed to check battery: ${e.message}", null)
                }
            }
            "requestIgnoreBatteryOptimizations" -> {
                try {
                    // Success is sent as soon as the screen is asked to open, not after the user
                    // decides. Dart has to call isIgnoringBatteryOptimizations again to learn the
                    // outcome.
                    activity.openBatteryOptimizationSettings()
                    result.success(null)
                } catch (e: Exception) {
                    result.error("ERROR", "Failed to request battery: ${e.message}", null)
                }
            }
            "openBatteryUsageScreen" -> {
                try {
                    activity.openBatteryUsageScreen()
                    println("✅ Battery usage screen opened")
                    result.success(null)
                } catch (e: Exception) {
                    println("❌ Error opening battery screen: ${e.message}")
                    result.error("ERROR", "Failed to open battery screen: ${e.message}", null)
                }
            }
            else -> {
                result.notImplemented()
            }
        }
    }

    /**
     * Tracking channel: device info, restart alarm, tracking start and stop, job scheduling, the
     * shared tracking state, notification cleanup and offline reverse geocoding.
     */
    private fun handleTrackingCall(call: MethodCall, result: MethodChannel.Result) {
        println("📍 [LOCATION_TRACKING] Method: ${call.method}")
        when (call.method) {
            "getDeviceInfoAndBatteryStatus" -> {
                try {
                    val deviceInfo = activity.getDeviceInfo()
                    // The activity's return value goes unchanged to success, so it must be a type
                    // the channel codec can encode.
                    result.success(deviceInfo)
                } catch (e: Exception) {
                    println("❌ Error getting device info: ${e.message}")
                    result.error("ERROR", "Failed to get device info: ${e.message}", null)
                }
            }
            "scheduleServiceRestartAlarm" -> {
                try {
                    // This and the next three branches are thin wrappers. They log, delegate to
                    // the activity and answer null, or answer an error if the helper throws.
                    activity.scheduleRestartAlarm()
                    println("✅ Service restart alarm scheduled")
                    result.success(null)
                } catch (e: Exception) {
                    println("❌ Error: ${e.message}")
                    result.error("ERROR", "Failed to schedule alarm: ${e.message}", null)
                }
            }
            "cancelServiceRestartAlarm" -> {
                try {
                    activity.cancelRestartAlarm()
                    println("✅ Service restart alarm cancelled")
                    result.success(null)
                } catch (e: Exception) {
                    println("❌ Error: ${e.message}")
                    result.error("ERROR", "Failed to cancel alarm: ${e.message}", null)
                }
            }
            "startPerpetualTracking" -> {
                try {
                    activity.startPerpetualTracking()
                    println("✅ Perpetual tracking started")
                    result.success(null)
                } catch (e: Exception) {
                    println("❌ Error: ${e.message}")
                    result.error("ERROR", "Failed to start perpetual tracking: ${e.message}", null)
                }
            }
            "stopPerpetualTracking" -> {
                try {
                    activity.stopPerpetualTracking()
                    println("✅ Perpetual tracking stopped")
                    result.success(null)
                } catch (e: Exception) {
                    println("❌ Error: ${e.message}")
                    result.error("ERROR", "Failed to stop perpetual tracking: ${e.message}", null)
                }
            }
            "requestIgnoreBatteryOptimizations" -> {
                try {
                    // Unlike the permission-channel method of the same name, this one checks
                    // PowerManager first. It opens the system request dialog only when the app is
                    // not yet exempt.
                    val powerManager = activity.getSystemService(Context.POWER_SERVICE) as android.os.PowerManager
                    if (!powerManager.isIgnoringBatteryOptimizations(activity.packageName)) {
                        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
                            // The package: URI names this app, so the dialog asks about it alone.
                            data = Uri.parse("package:${activity.packageName}")
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        activity.startActivity(intent)
                        println("✅ Battery optimization dialog opened")
                    } else {
                        println("✅ Already whitelisted")
                    }
                    // The answer is null whether the dialog opened or the app was already exempt.
                    // The user's choice is never reported.
                    result.success(null)
                } catch (e: Exception) {
                    println("❌ Error: ${e.message}")
                    result.error("ERROR", "Failed: ${e.message}", null)
                }
            }
            "scheduleJobService" -> {
                try {
                    // Scheduling is left to LocationJobScheduler, and only an exception reaches
                    // Dart as an error.
                    LocationJobScheduler.scheduleLocationJob(activity)
                    println("✅ JobScheduler scheduled")
                    result.success(null)
                } catch (e: Exception) {
                    println("❌ Error: ${e.message}")
                    result.error("ERROR", "Failed: ${e.message}", null)
                }
            }
            "setNativeTrackingState" -> {
                try {
                    val prefs = activity.getSharedPreferences("tracking_prefs", Context.MODE_PRIVATE)
                    // Each key is read from the arguments map separately. A missing map, a missing
                    // key or a wrong type falls back to false or "". So a call with no arguments
                    // stores active=false, userId="" and loggedOut=false.
                    val active = (call.arguments as? Map<*, *>)?.get("active") as? Boolean ?: false
                    val userId = (call.arguments as? Map<*, *>)?.get("userId") as? String ?: ""
                    val userLoggedOut = (call.arguments as? Map<*, *>)?.get("userLoggedOut") as? Boolean ?: false
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background. Success is therefore sent before the disk write finishes.
                    prefs.edit()
                        .putBoolean("tracking_active", active)
                        .putString("tracking_user_id", userId)
                        .putBoolean("user_logged_out", userLoggedOut)
                        .apply()
                    // Only whether a user id is set is logged, as "****" or empty, never the id
                    // itself.
                    println("✅ tracking_prefs updated: active=$active, userId=${if (userId.isNotEmpty()) "****" else ""}, loggedOut=$userLoggedOut")
                    result.success(null)
                } catch (e: Exception) {
                    println("❌ Error updating tracking_prefs: ${e.message}")
                    result.error("ERROR", "Failed to update native tracking state: ${e.message}", null)
                }
            }
            "clearAllNotifications" -> {
                try {
                    // Cancels some specific notification IDs, then everything else this app has
                    // posted, then prunes channels through the helper.
                    val notificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    
                    // Cancel known notification IDs
                    notificationManager.cancel(2010)
                    notificationManager.cancel(9999)
                    notificationManager.cancel(2001)
                    notificationManager.cancel(888)
                    
                    // Clear all remaining notifications
                    notificationManager.cancelAll()
                    
                    // Delete channels (foreground_service_channel is kept)
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        // Each channel removal has its own try, so a failure in one does not skip
                        // the others. It also does not turn the overall answer into an error.
                        try {
                            NotificationChannelHelper.removeObsoleteChannels(notificationManager)
                        } catch (e: Exception) {
                            // Ignored
                        }
                        try {
                            NotificationChannelHelper.removeStaleChannels(notificationManager)
                        } catch (e: Exception) {
                            // Ignored
                        }
                        try {
                            NotificationChannelHelper.removeUnusedChannels(notificationManager)
                        } catch (e: Exception) {
                            // Ignored
                        }
                    }
                    
                    println("✅ All notifications cleared (foreground_service_channel kept)")
                    // This branch answers true, where the other void actions answer null.
                    result.success(true)
                } catch (e: Exception) {
                    println("❌ Failed to clear notifications: ${e.message}")
                    result.error("ERROR", "Failed to clear notifications: ${e.message}", null)
                }
            }
            "reverseGeocodeOffline" -> {
                try {
                    val args = call.arguments as? Map<*, *>
                    // Casting through Number accepts both integers and doubles from Dart, so an
                    // integer 48 becomes 48.0. Anything else becomes null.
                    val lat = (args?.get("lat") as? Number)?.toDouble()
                    val lng = (args?.get("lng") as? Number)?.toDouble()

                    if (lat == null || lng == null) {
                        result.error("ARG_ERROR", "lat/lng missing", null)
                        // A missing coordinate is answered with ARG_ERROR, and the method returns
                        // before any geocoding.
                        return
                    }

                    // LinkedHashMap keeps insertion order, so "address" comes before "postalCode".
                    val out = LinkedHashMap<String, String>()

                    try {
                        // Geocoder failures or empty results leave the map empty
                        val geocoder = android.location.Geocoder(activity, java.util.Locale.getDefault())
                        if (android.location.Geocoder.isPresent()) {
                            // Up to three results are asked for, but only the first is used. The
                            // call is synchronous and returns before the answer is sent.
                            val results = geocoder.getFromLocation(lat, lng, 3)
                            val first = results?.firstOrNull()
                            if (first != null) {
                                val parts = ArrayList<String>()
                                // Local helper that adds only non-blank fields, so null or
                                // whitespace-only parts leave no empty entries or stray commas.
                                fun addIfNotBlank(s: String?) { if (!s.isNullOrBlank()) parts.add(s) }

                                addIfNotBlank(first.thoroughfare)
                                addIfNotBlank(first.subLocality)
                                addIfNotBlank(first.locality)
                                addIfNotBlank(first.adminArea)
                                addIfNotBlank(first.postalCode)
                                addIfNotBlank(first.countryName)

                                // toSet removes repeats and keeps the first position, so [Main St,
                                // Springfield, Springfield, 12345] joins to "Main St, Springfield,
                                // 12345". The postal code also appears in the address.
                                out["address"] = parts.toSet().joinToString(", ")
                                // A null postal code becomes "", so whenever a result exists both
                                // keys are present.
                                out["postalCode"] = first.postalCode ?: ""
                            }
                        }
                    } catch (e: Exception) {
                        println("⚠️ Native reverseGeocodeOffline failed: ${e.message}")
                    }

                    // An empty map means no geocoder, no match or a caught failure. Bad arguments
                    // are reported with ARG_ERROR instead.
                    result.success(out)
                } catch (e: Exception) {
                    println("❌ Error in reverseGeocodeOffline: ${e.message}")
                    result.error("ERROR", "Reverse geocode failed: ${e.message}", null)
                }
            }
            else -> {
                println("⚠️ Method not implemented: ${call.method}")
                result.notImplemented()
            }
        }
    }

    /**
     * Date/time channel, and the fallback for any unrecognised kind.
     */
    private fun handleMiscCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "isAutomaticDateTimeEnabled" -> {
                try {
                    val isEnabled = activity.isAutoDateTimeEnabled()
                    result.success(isEnabled)
                } catch (e: Exception) {
                    result.error("ERROR", "Failed to check date/time: ${e.message}", null)
                }
            }
            "openDateTimeSettings" -> {
                try {
                    // Success is sent once the settings screen is asked to open. Any change the
                    // user makes there has to be read later through isAutomaticDateTimeEnabled.
                    activity.openDateTimeSettings()
                    result.success(null)
                } catch (e: Exception) {
                    result.error("ERROR", "Failed to open settings: ${e.message}", null)
                }
            }
            else -> {
                // This branch answers notImplemented without logging, unlike the keep-alive and
                // tracking handlers.
                result.notImplemented()
            }
        }
    }
}
