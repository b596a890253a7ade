/*
 * Arms three wakeup alarms that deliver broadcasts to PerpetualAlarmReceiver, for alarm ids 0 to
 * 2, timed from elapsed realtime. Each id gets its own action and request code, and the receiver's
 * intervalForAlarm sets the delay. A failure on one id is logged and does not stop the others.
 */
package app.work

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.util.Log
import com.telvovik.ng.PerpetualAlarmReceiver

object AlarmScheduler {
    private const val TAG = "AlarmScheduler"

    /**
     * Arms PerpetualAlarmReceiver's three alarms. Request code and intent match the ones its
     * onReceive builds from the delivered intent, so each delivery re-arms the same PendingIntent.
     * The intervals are the ones PerpetualAlarmReceiver gives alarms 0, 1 and 2.
     */
    @JvmStatic
    fun reschedule(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // A throwaway receiver instance, used only to ask for each alarm's interval.
        val receiver = PerpetualAlarmReceiver()
        for (alarmId in 0..2) {
            try {
                val intent = Intent(context, PerpetualAlarmReceiver::class.java)
                    .setAction("com.telvovik.ng.PERPETUAL_ALARM_$alarmId")
                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    alarmId,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val interval = receiver.intervalForAlarm(alarmId)
                // From Android 12 a single idle-allowed alarm is set, which fires once and does
                // not repeat on its own.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    alarmManager.setAndAllowWhileIdle(
                        AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + interval,
                        pendingIntent
                    )
                } else {
                    // Below Android 12 the alarm repeats by itself; with an interval of 60000 the
                    // first firing comes 60 seconds from now and the log reports 60 seconds.
                    alarmManager.setRepeating(
                        AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + interval,
                        interval,
                        pendingIntent
                    )
                }
                Log.d(TAG, "⏰ Alarm $alarmId armed every ${interval / 1000} seconds")
            } catch (e: Exception) {
                Log.w(TAG, "⚠️ Alarm $alarmId: ${e.message}")
            }
        }
    }
}
