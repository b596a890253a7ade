package com.telvovik.ng

import app.runnables.dispatch.DispatchRunnable
import android.app.job.JobParameters
import android.app.job.JobService
import android.util.Log

/**
 * Periodic job scheduled by LocationJobScheduler. Its work is DispatchRunnable kind 16, which
 * restarts the perpetual service, re-arms the alarms and calls jobFinished.
 */
class LocationTrackingJobService : JobService() {
    override fun onStartJob(params: JobParameters?): Boolean {
        Log.d("LocationTrackingJob", "🚀 Job started")
        // onStartJob runs on the main thread, so the work goes to its own thread
        Thread(DispatchRunnable(this, params, 16)).start()
        // The work is still running; it calls jobFinished when done
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        Log.d("LocationTrackingJob", "⏹️ Job stopped by the system")
        return true // Reschedule
    }
}
