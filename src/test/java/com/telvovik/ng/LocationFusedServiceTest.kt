/*
 * Robolectric tests that drive MainActivity's location-tracking method channel and check what
 * LocationFusedService then does. On start, the service runs in the foreground with notification
 * 2010 and asks for network locations. On stop, it clears its notifications and channels. A start
 * refused by startForeground is retried on the next start command, and the service restarts itself
 * on destroy only while a shared preference says tracking is active. The tests share the
 * application, the notification and location managers and a started activity, which JUnit builds
 * again for each test method.
 */
package com.telvovik.ng

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import io.flutter.plugin.common.MethodCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LocationFusedServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val nm = app.getSystemService(NotificationManager::class.java)!!
    private val lm = app.getSystemService(LocationManager::class.java)!!
    /**
     * setup() runs the activity through create, start and resume, so its Flutter engine exists
     * before call() sends anything.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Sends with no reply callback, so the tests learn the outcome only from side effects such as
     * started or stopped services.
     */
    private fun call(method: String) =
        activity.flutterEngine!!.dartExecutor.binaryMessenger
            .send("com.telvovik.ng/location_tracking", MethodCall(method, null), null)

    /** Starts tracking through the channel and runs the service that Android is asked to start. */
    private fun startTracking() = run {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        call("startPerpetualTracking")
        // nextStartedService takes the intent that startService recorded; Robolectric does not run
        // that service by itself.
        val intent = shadowOf(app).nextStartedService
        assertEquals(LocationFusedService::class.java.name, intent.component!!.className)
        // Builds the service from that same intent and runs onCreate, then onStartCommand with
        // flags 0 and startId 1; the ServiceController is the result of run.
        Robolectric.buildService(LocationFusedService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun startPerpetualTrackingRunsInForegroundAndDeliversLocations() {
        val service = startTracking().get()
        assertEquals(2010, shadowOf(service).lastForegroundNotificationId)
        assertEquals("location_tracking_channel", shadowOf(service).lastForegroundNotification.channelId)
        // single() fails unless exactly one network request exists; 300_000 ms is a five-minute
        // interval.
        assertEquals(300_000L, shadowOf(lm).getLocationRequests(LocationManager.NETWORK_PROVIDER).single().intervalMillis)

        shadowOf(lm).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 52.5; longitude = 13.25 })
        // The simulated fix is delivered through the main looper, so it must be idled before the
        // log is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowLog.getLogsForTag("NGLocationUpdatesReceiver").any { it.msg.contains("lat=52.5, lng=13.25") })
    }

    @Test
    fun stopPerpetualTrackingStopsServiceAndClearsNotifications() {
        val controller = startTracking()
        // Two extra notifications on another channel show that stopping clears notifications that
        // the service itself did not post.
        for (id in listOf(9999, 2001)) nm.notify(id, Notification.Builder(app, "foreground_service_channel").build())
        call("stopPerpetualTracking")
        assertEquals(LocationFusedService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        // Stopping is only recorded by the shadow, so the test destroys the instance itself to run
        // onDestroy.
        controller.destroy()

        assertTrue(shadowOf(lm).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty())
        for (id in listOf(2010, 9999, 2001)) assertNull(shadowOf(nm).getNotification(id))
        for (channel in listOf("location_tracking_channel", "service_restart_channel", "battery_alerts_channel")) {
            assertNull(nm.getNotificationChannel(channel))
        }
        // This channel is the one that survives the stop.
        assertNotNull(nm.getNotificationChannel("foreground_service_channel"))
        // No started service after destroy shows that stopping also prevents the self-restart.
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun refusedForegroundStartIsTriedAgainOnTheNextStart() {
        val controller = Robolectric.buildService(LocationFusedService::class.java).create()
        // The first start command throws from startForeground.
        shadowOf(controller.get()).setThrowInStartForeground(SecurityException("no location permission"))
        controller.startCommand(0, 1)
        shadowOf(controller.get()).setThrowInStartForeground(null)
        // A second start command with startId 2, with the throw cleared, must reach the foreground
        // with notification 2010.
        controller.startCommand(0, 2)
        assertEquals(2010, shadowOf(controller.get()).lastForegroundNotificationId)
    }

    @Test
    fun destroyRestartsItselfOnlyWhileTrackingIsActive() {
        val prefs = app.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
        // The true case expects a restart intent from onDestroy, and the false case expects none,
        // so the safe call gives null.
        for (active in listOf(true, false)) {
            prefs.edit().putBoolean("flutter.tracking_active", active).commit()
            Robolectric.buildService(LocationFusedService::class.java).create().startCommand(0, 1).destroy()
            val restarted = shadowOf(app).nextStartedService?.component?.className
            assertEquals(if (active) LocationFusedService::class.java.name else null, restarted)
        }
    }
}
