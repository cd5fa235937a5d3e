/*
 * Runs as a foreground service whose notification is built by KeepAliveNotifications. onCreate
 * posts it with a count of 0, and each start command rebuilds it with the count passed in the
 * intent. Failures while building or posting are caught and ignored, leaving the service running
 * without that notification.
 */
package com.elnetia.android.notification;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import keepalive.KeepAliveNotifications;

public class KeepAliveService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startNotification(int zensaFenCount) {
        try {
            Notification n = KeepAliveNotifications.buildNotification(this, zensaFenCount);
            // Reusing id 500000 on every call replaces the shown notification rather than adding
            // another.
            startForeground(500000, n);
        } catch (Exception e) {
            // do nothing as of now
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startNotification(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also removes the notification.
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int zensaFenCount = 0;
        // The intent is null when the system restarts this sticky service, so the count falls back
        // to 0.
        if (intent != null) {
            try {
                zensaFenCount = intent.getIntExtra("extra_open_bets_count", 0);
            } catch (Exception e) {
                // do nothing as of now
            }
        }
        startNotification(zensaFenCount);
        return START_STICKY;
    }
}
