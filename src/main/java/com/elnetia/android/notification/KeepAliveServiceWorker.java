/*
 * WorkManager task, scheduled every 3 hours by KeepAliveServiceWorkerWrapper, that starts
 * KeepAliveService when it is not among the running services. It always reports success, so
 * WorkManager never retries a run.
 */
package com.elnetia.android.notification;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import keepalive.KeepAliveNotifications;
import ky.Logger;

public class KeepAliveServiceWorker extends Worker {

    public KeepAliveServiceWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    private boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without an ActivityManager the service is treated as running, so doWork starts nothing.
        if (manager == null) {
            return true;
        }

        // Matches on the fully qualified class name across at most 100 entries returned by the
        // system.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(100)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        Logger.tag("FT_COMMON").log("KeepAliveServiceWorker started");
        if (!isServiceRunning(getApplicationContext(), KeepAliveService.class)) {
            // Uses the application context because the worker's own lifetime ends when doWork
            // returns.
            KeepAliveNotifications.startKeepAliveService(getApplicationContext());
        }
        return ListenableWorker.Result.success();
    }
}
