/*
 * Builds a one-time WorkManager request for the upload worker, delayed to land one interval after
 * the given time and held until a network connection exists.
 */
package analyticsscheduler

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.elnetia.android.analytics.worker.SportyAnalyticsDataUploadWorker
import java.util.concurrent.TimeUnit

/** Schedules the next analytics upload one interval after [schedule]'s time, replacing any pending one. */
object AnalyticsUploadScheduler {

    const val WORK_NAME = "sporty_analytics_upload"

    /** Time between two uploads. */
    private val INTERVAL_MS = TimeUnit.MINUTES.toMillis(30)

    @JvmStatic
    fun schedule(context: Context, ts: Long) {
        // Clamped at zero so a ts 30 minutes or more in the past runs at once; e.g. ts 10 minutes
        // ago gives a 20-minute delay.
        val delay = (ts + INTERVAL_MS - System.currentTimeMillis()).coerceAtLeast(0)
        val request = OneTimeWorkRequest.Builder(SportyAnalyticsDataUploadWorker::class.java)
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        // REPLACE under WORK_NAME drops a still-pending request, so repeated calls keep one queued
        // upload timed from the latest ts.
        WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
    }
}
