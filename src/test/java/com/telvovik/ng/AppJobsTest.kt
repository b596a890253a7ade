/*
 * Exercises MainActivity's Flutter method channels and the app's services, receivers, jobs and
 * alarms under Robolectric. Each test sends a MethodCall through the engine's binary messenger
 * with call and reads the Reply. It then checks what the shadows record: started and stopped
 * services, started activities, scheduled alarms, wake locks and notification channels. track
 * sends the tracking state that the receivers act on, onSdk temporarily changes
 * Build.VERSION.SDK_INT, and FixedGeocoder replaces Geocoder for the reverse-geocode test.
 */
package com.telvovik.ng

import android.Manifest
import android.app.AlarmManager
import android.app.ForegroundServiceStartNotAllowedException
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.Service
import android.app.job.JobScheduler
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import app.handler.HandlerFactory
import id.flutter.flutter_background_service.BackgroundService
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.util.ReflectionHelpers
import java.util.Locale

/**
 * Keeps the last success value, the last error code with message and details dropped, and whether
 * notImplemented was called. Each call makes a new instance.
 */
private class Reply : MethodChannel.Result {
    var value: Any? = null
    var code: String? = null
    var notImplemented = false
    override fun success(r: Any?) { value = r }
    override fun error(c: String?, m: String?, d: Any?) { code = c }
    override fun notImplemented() { notImplemented = true }
}

/** Stands in for the platform geocoder service, which Robolectric does not run. */
@Implements(Geocoder::class)
class FixedGeocoder {
    /**
     * Returns at most max of the preset addresses and ignores the coordinates.
     */
    @Implementation
    fun getFromLocation(lat: Double, lng: Double, max: Int): List<Address> = addresses.take(max)

    companion object {
        // Lives in the companion, so it is shared by every instance; the geocode test sets it
        // before calling.
        var addresses = listOf<Address>()
        // Reports a geocoder as present whatever the device.
        @Implementation @JvmStatic fun isPresent() = true
    }
}

@RunWith(RobolectricTestRunner::class)
class AppJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    /**
     * These getters run on every access. nm asserts non-null with !!, while alarms and power wrap
     * their system services in Robolectric shadows.
     */
    private val nm get() = app.getSystemService(NotificationManager::class.java)!!
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val power get() = shadowOf(app.getSystemService(PowerManager::class.java))

    @Before
    fun start() {
        // setup drives the activity through its lifecycle to resumed, so the channels exist before
        // any test sends a call.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
    }

    /** Runs [block] as on an older Android; Robolectric itself runs SDK 35. */
    private fun onSdk(sdk: Int, block: () -> Unit) {
        // The finally puts 35 back even when an assertion inside the block fails, so later code
        // sees the usual level.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        try { block() } finally { ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35) }
    }

    /**
     * The Reply is returned right after send. Most handlers answer during send, but the
     * exact-alarm request answers later, and its test checks for that.
     */
    private fun call(channel: String, method: String, args: Any? = null) = Reply().also {
        activity.flutterEngine.dartExecutor.binaryMessenger.send(channel, MethodCall(method, args), it)
    }

    /**
     * Drains every service start recorded since the last drain, stopping at the first null. Each
     * call both reads and clears the queue, and an empty list means nothing was started.
     */
    private fun started() = generateSequence { shadowOf(app).nextStartedService?.component?.className }.toList()

    /**
     * Sends setNativeTrackingState with the three flags, which the receivers tested below act on.
     */
    private fun track(active: Boolean, userId: String, loggedOut: Boolean = false) =
        call(activity.locationTrackingChannel, "setNativeTrackingState",
            mapOf("active" to active, "userId" to userId, "userLoggedOut" to loggedOut))

    @Test
    fun startCreatesQuietChannelsAndEachChannelAnswers() {
        // Exactly these four channels exist after startup, with keep_alive_channel not among them,
        // and all are at low importance.
        assertEquals(
            setOf("foreground_service_channel", "location_tracking_channel", "service_restart_channel", "battery_alerts_channel"),
            nm.notificationChannels.map { it.id }.toSet()
        )
        assertTrue(nm.notificationChannels.all { it.importance == NotificationManager.IMPORTANCE_LOW })
        // On each of the four channels, one known method must not fall through to notImplemented,
        // while an unknown name must.
        for ((channel, known) in listOf(activity.datetimeCheckChannel to "isAutomaticDateTimeEnabled",
                activity.batteryAlarmChannel to "isIgnoringBatteryOptimizations",
                activity.locationTrackingChannel to "getDeviceInfoAndBatteryStatus", activity.keepAliveChannel to "stopKeepAliveService")) {
            assertFalse(call(channel, known).notImplemented)
            assertTrue(call(channel, "noSuchMethod").notImplemented)
        }
    }

    @Test
    fun keepAliveStartsForegroundServiceWithWakeLockAndPingAlarm() {
        call(activity.keepAliveChannel, "startKeepAliveService")
        val intent = shadowOf(app).nextStartedService
        // Starting the service with the captured intent runs onStartCommand. The test expects
        // foreground id 9999, a held wake lock and an alarm whose PendingIntent has request code
        // 1001.
        val service = Robolectric.buildService(KeepAliveService::class.java, intent).create().startCommand(0, 1).get()
        assertEquals(9999, shadowOf(service).lastForegroundNotificationId)
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)
        assertEquals(1001, shadowOf(alarms.peekNextScheduledAlarm()!!.operation).requestCode)
        call(activity.keepAliveChannel, "stopKeepAliveService")
        // Stopping is checked through the queue of stopped services.
        assertEquals(KeepAliveService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun keepAliveReceiverRestartsOnlyWhileTrackingForLoggedInUser() {
        // The receiver is fired once before any tracking flag is stored; the drain below shows
        // this also started nothing.
        KeepAliveReceiver().onReceive(app, Intent())
        // With the stored flag true but the user logged out, the receiver must neither start the
        // service nor schedule an alarm.
        app.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit().putBoolean("flutter.tracking_active", true).commit()
        track(false, "", loggedOut = true)
        KeepAliveReceiver().onReceive(app, Intent())
        assertEquals(listOf<String>(), started())
        assertNull(alarms.peekNextScheduledAlarm())
        // With userLoggedOut false, the receiver starts KeepAliveService and arms the 1001 alarm
        // again, even though active is sent as false.
        track(false, "")
        KeepAliveReceiver().onReceive(app, Intent())
        assertEquals(listOf(KeepAliveService::class.java.name), started())
        assertEquals(1001, shadowOf(alarms.peekNextScheduledAlarm()!!.operation).requestCode)

        // A background start refused on Android 12+ still schedules the next ping.
        app.getSystemService(AlarmManager::class.java)!!.cancel(alarms.peekNextScheduledAlarm()!!.operation!!)
        // The ContextWrapper overrides only startForegroundService, so only that call throws.
        KeepAliveReceiver().onReceive(object : ContextWrapper(app) {
            override fun startForegroundService(service: Intent?) = throw ForegroundServiceStartNotAllowedException("background")
        }, Intent())
        assertEquals(1001, shadowOf(alarms.peekNextScheduledAlarm()!!.operation).requestCode)
    }

    @Test
    fun batteryAlarmChannelChecksAndOpensSettings() {
        // Runs on SDK 34 and 35 with exact alarms denied. Both must report false and open the
        // exact-alarm settings screen.
        for (sdk in listOf(34, 35)) onSdk(sdk) {
            ShadowAlarmManager.setCanScheduleExactAlarms(false)
            assertEquals(false, call(activity.batteryAlarmChannel, "canScheduleExactAlarms").value)
            val request = call(activity.batteryAlarmChannel, "requestExactAlarmPermission")
            assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(app).nextStartedActivity.action)
            // The answer waits for the user to come back from the settings screen.
            ShadowAlarmManager.setCanScheduleExactAlarms(true)
            assertNull(request.value)
            // Pause then resume stands for returning from settings; only then is the pending reply
            // answered with the now-granted true.
            controller.pause().resume()
            assertEquals(true, request.value)
        }
        power.setIgnoringBatteryOptimizations(app.packageName, true)
        assertEquals(true, call(activity.batteryAlarmChannel, "isIgnoringBatteryOptimizations").value)
        // The request must answer without an error code, and it opens the request screen with this
        // package's URI as data.
        assertNull(call(activity.batteryAlarmChannel, "requestIgnoreBatteryOptimizations").code)
        val request = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.action)
        assertEquals("package:com.telvovik.ng", request.dataString)
    }

    @Test
    fun batteryUsageScreenTriesFragmentThenPreferencesThenFails() {
        // With checkActivities on, starting an activity that nothing resolves fails, so with
        // nothing registered the method answers ERROR.
        shadowOf(app).checkActivities(true)
        assertEquals("ERROR", call(activity.batteryAlarmChannel, "openBatteryUsageScreen").code)
        val data = Uri.fromParts("package", app.packageName, null)
        fun resolve(intent: Intent) = shadowOf(app.packageManager).addResolveInfoForIntent(intent,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "Settings" } })
        // Only the settings app's APPLICATION_PREFERENCES screen resolves here, so that is the
        // screen opened.
        resolve(Intent("android.intent.action.APPLICATION_PREFERENCES", data).setPackage("com.android.settings"))
        call(activity.batteryAlarmChannel, "openBatteryUsageScreen")
        assertEquals("android.intent.action.APPLICATION_PREFERENCES", shadowOf(app).nextStartedActivity.action)
        // With both screens resolvable, the app details screen carrying SHOW_FRAGMENT is chosen,
        // so it is tried before APPLICATION_PREFERENCES.
        resolve(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, data))
        assertNull(call(activity.batteryAlarmChannel, "openBatteryUsageScreen").code)
        val details = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.action)
        assertTrue(details.hasExtra("android.intent.extra.SHOW_FRAGMENT"))
    }

    @Test
    fun deviceInfoReportsSdkBatteryAndPermissions() {
        // Only fine location is granted, so the location entry reads Granted and the
        // foreground-service-location entry reads Not Granted. No battery exemption is set, so
        // battery reads Optimized.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val info = call(activity.locationTrackingChannel, "getDeviceInfoAndBatteryStatus").value as Map<*, *>
        assertEquals(35, info["sdkVersion"])
        assertEquals("Optimized", info["batteryOptimization"])
        assertEquals("Not Granted", info["foregroundServiceLocationPermission"])
        assertEquals("Granted", info["locationPermission"])
    }

    @Test
    fun restartAlarmArmsCancelsAndRestartsBackgroundServiceWhileTracking() {
        call(activity.locationTrackingChannel, "scheduleServiceRestartAlarm")
        call(activity.locationTrackingChannel, "cancelServiceRestartAlarm")
        // Arming then cancelling must leave no alarm.
        assertNull(alarms.peekNextScheduledAlarm())
        call(activity.locationTrackingChannel, "scheduleServiceRestartAlarm")
        alarms.fireAlarm(alarms.peekNextScheduledAlarm())
        // idle runs work posted to the main looper by the fired alarm. With tracking not yet
        // active, no service may start.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<String>(), started())
        track(true, "u1")
        call(activity.locationTrackingChannel, "scheduleServiceRestartAlarm")
        alarms.fireAlarm(alarms.peekNextScheduledAlarm())
        shadowOf(Looper.getMainLooper()).idle()
        // With tracking active for u1, the fired alarm starts BackgroundService and another alarm
        // aimed at BackgroundServiceRestartReceiver is scheduled.
        assertEquals(listOf(BackgroundService::class.java.name), started())
        assertEquals(BackgroundServiceRestartReceiver::class.java.name,
            shadowOf(alarms.peekNextScheduledAlarm()!!.operation).savedIntent.component!!.className)
        call(activity.locationTrackingChannel, "cancelServiceRestartAlarm")
        // On SDK 30 the receiver itself must schedule a repeating alarm every 300 000 ms, that is
        // five minutes.
        onSdk(30) { BackgroundServiceRestartReceiver().onReceive(app, Intent()) }
        assertEquals(300_000L, alarms.peekNextScheduledAlarm()!!.interval)
    }

    @Test
    fun perpetualTrackingStartsAndStopsItsServices() {
        call(activity.locationTrackingChannel, "startPerpetualTracking")
        // Starting launches only LocationFusedService. Stopping stops three services in the order
        // listed.
        assertEquals(listOf(LocationFusedService::class.java.name), started())
        call(activity.locationTrackingChannel, "stopPerpetualTracking")
        assertEquals(
            listOf(LocationFusedService::class.java, PerpetualBackgroundService::class.java, BackgroundService::class.java).map { it.name },
            generateSequence { shadowOf(app).nextStoppedService?.component?.className }.toList()
        )
    }

    @Test
    fun clearingNotificationsAndStoppingKeepOnlyForegroundServiceChannel() {
        // keep_alive_channel is added, so clearing has a channel beyond the startup set to delete.
        // Only foreground_service_channel may remain.
        nm.createNotificationChannel(NotificationChannel("keep_alive_channel", "Keep Alive", NotificationManager.IMPORTANCE_LOW))
        assertEquals(true, call(activity.locationTrackingChannel, "clearAllNotifications").value)
        assertEquals(listOf("foreground_service_channel"), nm.notificationChannels.map { it.id })
        // Running configureFlutterEngine again and adding a group gives stopPerpetualTracking
        // channels and a group to clear. Afterwards only foreground_service_channel and no groups
        // may remain.
        activity.configureFlutterEngine(activity.flutterEngine)
        nm.createNotificationChannelGroup(NotificationChannelGroup("old_group", "Old"))
        call(activity.locationTrackingChannel, "stopPerpetualTracking")
        assertEquals(listOf("foreground_service_channel"), nm.notificationChannels.map { it.id })
        assertTrue(nm.notificationChannelGroups.isEmpty())
    }

    @Test
    fun trackingBatteryRequestOpensOnlyWhenNotExempt() {
        call(activity.locationTrackingChannel, "requestIgnoreBatteryOptimizations")
        // Without an exemption the request opens a screen for this package's URI. Once exempt, no
        // activity is started.
        assertEquals("package:com.telvovik.ng", shadowOf(app).nextStartedActivity.dataString)
        power.setIgnoringBatteryOptimizations(app.packageName, true)
        call(activity.locationTrackingChannel, "requestIgnoreBatteryOptimizations")
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun jobChainStartsPerpetualServiceAndArmsAlarmsThatEnsureServices() {
        track(true, "u1")
        call(activity.locationTrackingChannel, "scheduleJobService")
        // Scheduling must leave exactly one pending job, periodic and served by
        // LocationTrackingJobService.
        val job = app.getSystemService(JobScheduler::class.java)!!.allPendingJobs.single()
        assertTrue(job.isPeriodic)
        assertEquals(LocationTrackingJobService::class.java.name, job.service.className)
        val jobService = Robolectric.buildService(LocationTrackingJobService::class.java).create().get()
        // onStartJob returns true, so the job goes on after the call returns. The loop waits up to
        // about five seconds (501 checks, 10 ms apart) for it to finish.
        assertTrue(jobService.onStartJob(null))
        for (i in 0..500) if (!shadowOf(jobService).isJobFinished) Thread.sleep(10)
        assertFalse(shadowOf(jobService).isRescheduleNeeded)
        assertEquals(listOf(PerpetualBackgroundService::class.java.name), started())
        val armed = alarms.scheduledAlarms.map { shadowOf(it.operation).requestCode to shadowOf(it.operation).savedIntent.action }
        // Three alarms are armed, with request codes 0 to 2, each with action PERPETUAL_ALARM_
        // plus its code.
        assertEquals((0..2).map { it to "com.telvovik.ng.PERPETUAL_ALARM_$it" }.toSet(), armed.toSet())

        // Firing alarm 1 starts BackgroundService, KeepAliveService and PerpetualBackgroundService
        // in that order, and three alarms are still scheduled afterwards.
        alarms.fireAlarm(alarms.scheduledAlarms.first { shadowOf(it.operation).requestCode == 1 })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(BackgroundService::class.java, KeepAliveService::class.java, PerpetualBackgroundService::class.java).map { it.name }, started())
        assertEquals(3, alarms.scheduledAlarms.size)

        val perpetual = Robolectric.buildService(PerpetualBackgroundService::class.java).create().get()
        // With a null intent, onStartCommand returns START_STICKY and posts foreground id 2001.
        assertEquals(Service.START_STICKY, perpetual.onStartCommand(null, 0, 1))
        assertEquals(2001, shadowOf(perpetual).lastForegroundNotificationId)
    }

    @Test
    fun perpetualAlarmActsOnlyForActiveLoggedInUserWithId() {
        // Each triple breaks one condition: logged out, inactive, or an empty user id. In every
        // case neither ensureServicesRunning nor the alarm receiver may start a service or
        // schedule an alarm.
        for ((active, userId, loggedOut) in listOf(Triple(true, "u1", true), Triple(false, "u1", false), Triple(true, "", false))) {
            track(active, userId, loggedOut)
            PerpetualAlarmReceiver.ensureServicesRunning(app)
            PerpetualAlarmReceiver().onReceive(app, Intent("com.telvovik.ng.PERPETUAL_ALARM_0"))
            assertEquals(listOf<String>(), started())
            assertNull(alarms.peekNextScheduledAlarm())
        }
    }

    @Test
    @Config(shadows = [FixedGeocoder::class])
    fun reverseGeocodeGivesAddressAndPostalCodeAndNeedsLatLng() {
        // adminArea equals locality here, and the expected address holds Springfield only once.
        FixedGeocoder.addresses = listOf(Address(Locale.US).apply {
            thoroughfare = "Main St"; locality = "Springfield"; adminArea = "Springfield"; postalCode = "12345"
        })
        // lng is an Int here, not a Double, and the call still returns the address and postal
        // code.
        val out = call(activity.locationTrackingChannel, "reverseGeocodeOffline", mapOf("lat" to 1.5, "lng" to 2)).value
        assertEquals(mapOf("address" to "Main St, Springfield, 12345", "postalCode" to "12345"), out)
        // Without lng the handler answers with error code ARG_ERROR.
        assertEquals("ARG_ERROR", call(activity.locationTrackingChannel, "reverseGeocodeOffline", mapOf("lat" to 1.5)).code)
    }

    @Test
    fun dateTimeChannelReadsAutoTimeAndOpensSettings() {
        // AUTO_TIME written as 1 must read back as true.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        assertEquals(true, call(activity.datetimeCheckChannel, "isAutomaticDateTimeEnabled").value)
        call(activity.datetimeCheckChannel, "openDateTimeSettings")
        assertEquals(Settings.ACTION_DATE_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun handlerFactoryRunsWorkOnMainThread() {
        var ranOn: Thread? = null
        // execute is called from a worker thread. The work is expected to run only once the main
        // looper is idled, and on the main thread.
        val worker = Thread { HandlerFactory.instance!!.execute { ranOn = Thread.currentThread() } }
        worker.start()
        worker.join()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Looper.getMainLooper().thread, ranOn)
    }
}
