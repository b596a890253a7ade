/*
 * Plays through the app's start: it creates MainActivity under Robolectric, prints the
 * notification channel ids that exist afterwards, then sends one call with no arguments on each of
 * four channels named by the activity's fields. It prints whether each reply was a success, an
 * error or not implemented. It asserts nothing, so it fails only when a step throws.
 */
package com.telvovik.ng

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app's start: Android (Robolectric) creates MainActivity, then this plays the Dart side. */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val channels = activity.getSystemService(android.app.NotificationManager::class.java)!!.notificationChannels
        println("🔔 MainActivity created; notification channels: ${channels.map { it.id }}")
        val messenger = activity.flutterEngine.dartExecutor.binaryMessenger
        val calls = listOf(
            activity.datetimeCheckChannel to "isAutomaticDateTimeEnabled",
            activity.batteryAlarmChannel to "isIgnoringBatteryOptimizations",
            activity.locationTrackingChannel to "getDeviceInfoAndBatteryStatus",
            activity.keepAliveChannel to "startKeepAliveService"
        )
        // The pairs are sent in list order, each with its own printing result handler.
        for ((channel, method) in calls) {
            messenger.send(channel, MethodCall(method, null), object : MethodChannel.Result {
                override fun success(result: Any?) = println("📨 $channel $method -> $result")
                override fun error(code: String, message: String?, details: Any?) = println("📨 $channel $method -> error $code: $message")
                override fun notImplemented() = println("📨 $channel $method -> not implemented")
            })
        }
    }
}
