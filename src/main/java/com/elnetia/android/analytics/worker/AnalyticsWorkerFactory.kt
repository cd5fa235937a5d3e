package com.elnetia.android.analytics.worker

import analyticsrepo.AnalyticsLogRepository
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

/** Creates the upload worker with its repository; other workers are left to WorkManager's default factory. */
class AnalyticsWorkerFactory : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? =
        if (workerClassName == SportyAnalyticsDataUploadWorker::class.java.name) {
            SportyAnalyticsDataUploadWorker(appContext, workerParameters, AnalyticsLogRepository(appContext))
        } else {
            null
        }
}
