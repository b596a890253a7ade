package app.work

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import com.telvovik.ng.LocationTrackingJobService

object LocationJobScheduler {
    private const val JOB_ID = 2002
    /**
     * 15 minutes, the shortest period JobScheduler allows.
     */
    private const val PERIOD_MILLIS = 15 * 60 * 1000L

    fun scheduleLocationJob(context: Context) {
        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val job = JobInfo.Builder(JOB_ID, ComponentName(context, LocationTrackingJobService::class.java))
            .setPeriodic(PERIOD_MILLIS)
            .build()
        // Scheduling the same id again replaces the pending job instead of adding one.
        val result = jobScheduler.schedule(job)
        println("⏰ Location job scheduled every ${PERIOD_MILLIS / 60000} minutes (result=$result)")
    }
}
