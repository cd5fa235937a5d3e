/*
 * WorkManager task that registers the periodic KeepAliveServiceWorker under the unique name
 * "pullwork", so that worker keeps checking the service after this one finishes.
 */
package com.elnetia.android.notification;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.TimeUnit;

import ky.Logger;

/**
 * Worker to keep the {@link KeepAliveServiceWorker} running
 */
public class KeepAliveServiceWorkerWrapper extends Worker {
    public static String TAG = "KeepAliveServiceWorkerWrapper";

    public KeepAliveServiceWorkerWrapper(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        Logger.tag("FT_COMMON").log("KeepAliveServiceWorkerWrapper started");

        // schedule the keep-alive check every 3 hours
        PeriodicWorkRequest work = new PeriodicWorkRequest.Builder(KeepAliveServiceWorker.class, 3, TimeUnit.HOURS).build();
        // KEEP leaves an already enqueued "pullwork" request and its schedule untouched. Running
        // this worker again therefore neither resets the 3-hour period nor adds duplicates.
        WorkManager.getInstance(getApplicationContext()).enqueueUniquePeriodicWork("pullwork", ExistingPeriodicWorkPolicy.KEEP, work);

        // Returns success right after enqueueing; the periodic work then runs on its own schedule.
        return ListenableWorker.Result.success();

    }
}
