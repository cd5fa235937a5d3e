/*
 * Uploads locally stored analytics log events to a server in batches and purges expired ones,
 * running as a WorkManager Worker. doWork first reschedules the next run, then deletes events
 * older than a remotely configured age, then loops: it queries up to a remotely configured number
 * of events, deletes them from the repository by the batch's last id and uploads the batch. The
 * loop ends on an empty batch, a false upload result or any exception, and the worker always
 * reports success.
 */
package com.elnetia.android.analytics.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit
import ky.Logger
import analyticsmodel.LogEvent
import analyticsrepo.AnalyticsLogRepository
import analyticsscheduler.AnalyticsUploadScheduler

internal class SportyAnalyticsDataUploadWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val repo: AnalyticsLogRepository,
) : Worker(context, workerParams) {

    private fun removeExpiredLogs(cutoff: Long) {
        repo.deleteByDate(cutoff).also {
            Logger.tag("FT_SPORTY_ANALYTICS").log("remove $it Log Events <= Date ${Date(cutoff)}")
        }
    }

    private fun queryLogEvents(limit: Long): List<LogEvent> {
        return repo.queryLogEvents(limit).also {
            Logger.tag("FT_SPORTY_ANALYTICS").log("query ${it.size} Log Events")
        }
    }

    private fun removeLogEventsById(id: Long) {
        repo.deleteById(id).also {
            Logger.tag("FT_SPORTY_ANALYTICS").log("remove $it Log Events <= Id $id")
        }
    }

    @Throws(IOException::class)
    private fun uploadRecords(records: List<LogEvent>): Boolean {
        return repo.uploadLogEvents(records).also {
            Logger.tag("FT_SPORTY_ANALYTICS").log("upload ${records.size} records to server, result: $it")
        }
    }

    override fun doWork(): Result {
        Logger.tag("FT_SPORTY_ANALYTICS").log("[SportyAnalyticsDataUploadWorker] started")
        val ts = System.currentTimeMillis()
        // Rescheduling happens before any repository work, so the next run is queued even if the
        // purge or uploads below throw.
        AnalyticsUploadScheduler.schedule(applicationContext, ts)
        // Worked example: if the expiry setting is 48 hours, 172,800,000 ms is subtracted from
        // now, and events dated at or before that cutoff are purged.
        val expiredDate = ts -
            TimeUnit.MILLISECONDS.convert(FirebaseRemoteConfig.getInstance().getLong("sporty_analytics_log_event_expired_hours"), TimeUnit.HOURS)
        removeExpiredLogs(expiredDate)
        var needFetch: Boolean
        val maxUploadCount = FirebaseRemoteConfig.getInstance().getLong("analytics_max_upload_count")
        do {
            val count = try {
                val analyticsData = queryLogEvents(maxUploadCount)
                val count = analyticsData.size
                needFetch = if (analyticsData.isEmpty()) {
                    // no data to upload
                    false
                } else {
                    // The batch is removed from the repository before it is uploaded, so a batch
                    // whose upload returns false or throws is not queried again on this run.
                    removeLogEventsById(analyticsData.last().id)
                    uploadRecords(analyticsData)
                }
                count
            } catch (e: Exception) {
                Logger.tag("FT_SPORTY_ANALYTICS").error(e)
                needFetch = false
                0
            }
        } while (count > 0 && needFetch)
        Logger.tag("FT_SPORTY_ANALYTICS").log("[SportyAnalyticsDataUploadWorker] end")
        return Result.success()
    }
}
