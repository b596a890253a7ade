package notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager

/**
 * Each configure method sets one thing on the channel it is given, quiet like the
 * keep_alive_channel that KeepAliveService builds. The remove and delete methods between them
 * delete every channel and channel group this app creates, except foreground_service_channel.
 */
object NotificationChannelHelper {
    fun createRestartChannel(): NotificationChannel {
        return NotificationChannel(
            "service_restart_channel",
            "Service Restart",
            NotificationManager.IMPORTANCE_LOW
        )
    }

    fun configureBadges(channel: NotificationChannel) {
        channel.setShowBadge(false)
    }

    fun configureSound(channel: NotificationChannel) {
        channel.setSound(null, null)
    }

    fun configureVibration(channel: NotificationChannel) {
        channel.enableVibration(false)
    }

    fun configureLights(channel: NotificationChannel) {
        channel.enableLights(false)
    }

    fun configureImportance(channel: NotificationChannel) {
        channel.importance = NotificationManager.IMPORTANCE_LOW
    }

    fun configureDescription(channel: NotificationChannel) {
        channel.description = "Shown while field service tracking runs in the background"
    }

    fun configureBypassDnd(channel: NotificationChannel) {
        channel.setBypassDnd(false)
    }

    fun configureLockscreen(channel: NotificationChannel) {
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
    }

    /**
     * No group is created for this app's channels, and a channel that names a missing group
     * fails to be created on some devices, so the channel is left ungrouped.
     */
    fun configureGroup(channel: NotificationChannel) {
        channel.group = null
    }

    /**
     * The services' own channels. Location goes first, because deleting the channel of a
     * foreground service that still runs (KeepAliveService) throws.
     */
    fun removeStaleChannels(notificationManager: NotificationManager) {
        notificationManager.deleteNotificationChannel("location_tracking_channel")
        notificationManager.deleteNotificationChannel("keep_alive_channel")
        println("🧹 Stale notification channels removed")
    }

    fun removeObsoleteChannels(notificationManager: NotificationManager) {
        notificationManager.deleteNotificationChannel("service_restart_channel")
        println("🧹 Obsolete notification channels removed")
    }

    fun removeUnusedChannels(notificationManager: NotificationManager) {
        notificationManager.deleteNotificationChannel("battery_alerts_channel")
        println("🧹 Unused notification channels removed")
    }

    fun deleteUnusedChannels(notificationManager: NotificationManager) {
        removeObsoleteChannels(notificationManager)
        removeUnusedChannels(notificationManager)
    }

    fun removeStaleGroups(notificationManager: NotificationManager) {
        for (group in notificationManager.notificationChannelGroups) {
            notificationManager.deleteNotificationChannelGroup(group.id)
        }
        println("🧹 Notification channel groups removed")
    }
}
