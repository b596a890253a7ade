/*
 * Runs a foreground service that keeps a persistent tracking notification up and asks the fused
 * location provider to deliver balanced-power fixes to LocationUpdatesBroadcastReceiver through a
 * PendingIntent. onCreate builds the client, the request and, from O on, the notification channel.
 * onStartCommand puts the service in the foreground once per instance, then registers for updates
 * on every start. onDestroy clears the notification and the registration, then reads a Flutter
 * shared-preferences flag to decide whether to start itself again. The notification id 2010 and
 * the broadcast request code 6911 with its action string tie these steps together.
 */
package com.telvovik.ng

import app.bridge.ForegroundServiceHelper
import notifications.NotificationChannelHelper
import setup.NotificationSetup

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.internal.TaskApiCall
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.location.PriorityCheck
import com.google.android.gms.location.RemoveLocationUpdatesCall
import com.google.android.gms.location.RequestLocationUpdatesCall

class LocationFusedService : Service() {
	private val TAG = "NGLocationFusedService"
	private var locationClient: FusedLocationProviderClient? = null
	private var locationRequest: LocationRequest? = null
	/**
	 * Set true only after a startForeground call returns without throwing, so later starts on this
	 * instance skip the notification setup and go straight to the location registration.
	 */
	private var foregroundStarted = false

	override fun onBind(intent: Intent?): IBinder? = null

	override fun onCreate() {
			super.onCreate()
			Log.d(TAG, "Service created")
			// Built once per service instance and reused by both the update request in
			// onStartCommand and the removal in onDestroy.
			locationClient = FusedLocationProviderClient(this, FusedLocationProviderClient.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS)

			// Both intervals are 300_000 ms, which is five minutes, so fixes arrive at most once
			// per five minutes rather than faster when other apps request more often.
			locationRequest = LocationRequest().apply {
				setInterval(300_000L)
				fastestInterval = 300_000L
				PriorityCheck.check(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
				priority = Priority.PRIORITY_BALANCED_POWER_ACCURACY
			}
			// Notification channels exist only from O on, so on older versions the channel id
			// passed to the builder later has nothing to refer to and is not needed.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
				// nm may be null, in which case the safe call below skips channel registration
				// without throwing.
				val nm = getSystemService(NotificationManager::class.java)
				NotificationSetup.prepare()
				ForegroundServiceHelper.createLocationChannel().apply {
					NotificationChannelHelper.configureDescription(this)
					NotificationChannelHelper.configureBypassDnd(this)
					NotificationChannelHelper.configureImportance(this)
					NotificationChannelHelper.configureBadges(this)
					NotificationChannelHelper.configureSound(this)
				}.let { ch -> nm?.createNotificationChannel(ch) }
			}
		}

		override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
			Log.d(TAG, "onStartCommand")
			if (!foregroundStarted) {
				// Null values become empty strings, and everything is lowercased so the contains
				// checks below match regardless of how the device reports its case.
				val manufacturer = Build.MANUFACTURER?.lowercase() ?: ""
				val brand = Build.BRAND?.lowercase() ?: ""
				val isRealme = manufacturer.contains("realme") || 
				               brand.contains("realme") ||
				               manufacturer.contains("oppo") ||
				               brand.contains("oppo")
				val androidVersion = Build.VERSION.SDK_INT
				val isAndroid15Plus = androidVersion >= Build.VERSION_CODES.VANILLA_ICE_CREAM // Android 15
				
				// Log Realme Android 15 specific information
				if (isRealme && isAndroid15Plus) {
					Log.d(TAG, "⚠️ REALME ANDROID 15+ DETECTED - Enhanced logging enabled")
					Log.d(TAG, "   Manufacturer: ${Build.MANUFACTURER}, Brand: ${Build.BRAND}, Model: ${Build.MODEL}")
					Log.d(TAG, "   Android Version: ${Build.VERSION.RELEASE}, SDK: $androidVersion")
				}
				
				// Check if location permission is granted before starting foreground service with location type
				if (androidVersion >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
					val locationPermission = Manifest.permission.FOREGROUND_SERVICE_LOCATION
					val hasLocationPermission = ContextCompat.checkSelfPermission(this, locationPermission) == android.content.pm.PackageManager.PERMISSION_GRANTED
					if (!hasLocationPermission) {
						Log.w(TAG, "⚠️ FOREGROUND_SERVICE_LOCATION not granted; starting anyway with fallback")
						if (isRealme) {
							Log.w(TAG, "   ⚠️ REALME DEVICE: This may cause tracking issues. Please grant permission.")
						}
					} else {
						Log.d(TAG, "✅ FOREGROUND_SERVICE_LOCATION permission granted")
					}
				}
				
				// Tapping the notification reopens the app's launcher activity;
				// FLAG_UPDATE_CURRENT lets a repeated call reuse the same PendingIntent with
				// refreshed extras.
				val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
				val pendingIntent = PendingIntent.getActivity(
					this,
					0,
					launchIntent,
					PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
				)
				val notification = NotificationCompat.Builder(this, "location_tracking_channel").apply {
					setSmallIcon(R.mipmap.ic_launcher) // small icon
					setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)) // large icon
					setContentTitle("TelvoVik - Location Tracking Active") // title
					setContentText("This app is monitoring your location for field service management") // text
					setOngoing(true) // ongoing
					// Remove vibration/sound from persistent foreground notification
					setDefaults(0) // Disable default sound, vibration, and lights
					setOnlyAlertOnce(true) // alert only once
					setPriority(NotificationCompat.PRIORITY_LOW) // low priority
					setCategory(NotificationCompat.CATEGORY_SERVICE) // category
					setShowWhen(false) // no timestamp
					setVisibility(NotificationCompat.VISIBILITY_PUBLIC) // visibility
					// FOREGROUND_SERVICE_DEFERRED lets the system hold back showing the
					// notification for a short time after the service starts.
					if (androidVersion >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) { // Android 14
						setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_DEFERRED) // foreground service behavior
					}
					setContentIntent(pendingIntent) // content intent
				}.build()
				// From Q on, the typed overload is tried first; if it throws, for example when the
				// location type is not allowed, the untyped call is attempted before giving up.
				if (androidVersion >= Build.VERSION_CODES.Q) {
					try {
						startForeground(2010, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
						Log.d(TAG, "✅ Foreground service started with FOREGROUND_SERVICE_TYPE_LOCATION")
					} catch (e: Exception) {
						Log.w(TAG, "⚠️ startForeground with type failed, falling back: ${e.message}")
						if (isRealme && isAndroid15Plus) {
							Log.w(TAG, "   ⚠️ REALME ANDROID 15: Service start may be delayed or suppressed")
						}
						try {
							startForeground(2010, notification) // Fallback
						} catch (e2: Exception) {
							// foregroundStarted stays false, so the next start tries again.
							Log.e(TAG, "❌ Fallback startForeground failed: ${e2.message}")
							// Returning here skips both the foregroundStarted assignment and the
							// location registration for this start.
							return START_STICKY
						}
					}
				} else {
					// Before Q the startForeground overload with a service type is not available,
					// so only the id and notification are passed.
					startForeground(2010, notification)
				}
				foregroundStarted = true
				
				// Verify notification is actually visible (especially important for Realme)
				if (isRealme && isAndroid15Plus) {
					// Scans this app's active notifications for id 2010 and only logs whether it
					// was found; nothing is retried either way.
					try {
						val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
						val activeNotifications = notificationManager.activeNotifications
						var isVisible = false
						for (sbn in activeNotifications) {
							if (sbn.id == 2010) {
								isVisible = true
								break
							}
						}
						if (isVisible) {
							Log.d(TAG, "✅ Notification is visible in notification bar")
						} else {
							Log.w(TAG, "⚠️ WARNING: Notification NOT visible in notification bar - may be suppressed by Realme")
						}
					} catch (e: Exception) {
						Log.w(TAG, "⚠️ Could not verify notification visibility: ${e.message}")
					}
				}
				
				Log.d(TAG, "Foreground started")
			}
			// A null request means onCreate has not set one, so no registration is made;
			// START_STICKY asks the system to recreate the service if it is killed.
			val request = locationRequest ?: return START_STICKY
			// The same receiver class, action and request code 6911 are rebuilt in onDestroy, so
			// both places refer to one PendingIntent. FLAG_MUTABLE lets the provider attach
			// location results to the broadcast.
			val pi = Intent(this, LocationUpdatesBroadcastReceiver::class.java).apply {
				action = "com.telvovik.ng.LOCATION_UPDATES"
			}.let { intent ->
				PendingIntent.getBroadcast(
					this,
					6911,
					intent,
					PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
				)
			}
			try {
				// A null client skips the request silently; only exceptions thrown while issuing
				// the call are caught, and the result of doCall is not checked here.
				locationClient?.let { client ->
					client.doCall(
						1,
						TaskApiCall.builder().apply {
							remoteCall = RequestLocationUpdatesCall(pi, request, 4)
							methodKey = 2417
						}.build()
					)
				}
				Log.d(TAG, "PendingIntent location updates requested: interval=${request.interval}ms")
			} catch (e: SecurityException) {
				Log.e(TAG, "Missing location permission: ${e.message}")
			} catch (e: Exception) {
				Log.e(TAG, "requestLocationUpdates failed: ${e.message}", e)
			}
			return START_STICKY
		}

		override fun onDestroy() {
			super.onDestroy()
			Log.w(TAG, "Service destroyed; removing updates, clearing notification, and scheduling self-restart if needed")
			
			// Force stop and remove ALL data from notification bar
			try {
				// Passing true removes the foreground notification. The cancel calls that follow
				// also clear id 2010 and every other notification this app has posted.
				stopForeground(true)
				val notificationManager = getSystemService(NotificationManager::class.java)
				// Remove the service tracking notification
				notificationManager?.cancel(2010)
				// Remove ALL notifications to ensure complete cleanup
				notificationManager?.cancelAll()
				Log.d(TAG, "Foreground stopped and notification removed")
			} catch (e: Exception) {
				Log.w(TAG, "Failed to stop foreground/remove notification: ${e.message}")
			}
			// Best-effort remove updates via pending intent
			try {
				// This PendingIntent matches the one registered in onStartCommand, so the removal
				// applies to that registration; any exception is ignored.
				locationClient?.let { client ->
					val pi = Intent(this, LocationUpdatesBroadcastReceiver::class.java).apply {
						action = "com.telvovik.ng.LOCATION_UPDATES"
					}.let { intent ->
						PendingIntent.getBroadcast(
							this,
							6911,
							intent,
							PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
						)
					}
					client.doCall(
						1,
						TaskApiCall.builder().apply {
							remoteCall = RemoveLocationUpdatesCall(pi, 1)
							methodKey = 2418
						}.build()
					)
				}
			} catch (_: Exception) {}
			try {
				// The Flutter shared_preferences plugin stores its values in this file with keys
				// prefixed by "flutter."; a missing key reads as false, so no restart happens.
				val prefs = getSharedPreferences("FlutterSharedPreferences", MODE_PRIVATE)
				val active = prefs.getBoolean("flutter.tracking_active", false)
				if (active) {
					// The restart creates a new service instance whose foregroundStarted starts as
					// false, so onStartCommand builds the notification and registers updates
					// again.
					val restart = Intent(this, LocationFusedService::class.java)
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
						ForegroundServiceHelper.startForegroundCompat(this, restart)
					} else {
						startService(restart)
					}
					Log.d(TAG, "Restarting service because tracking_active=true")
				} else {
					Log.d(TAG, "Not restarting service (tracking_active=false)")
				}
			} catch (_: Exception) {}
		}
}
