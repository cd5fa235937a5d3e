/*
 * Builds the notification that the keep-alive service shows in the foreground, and starts that
 * service. The notification is low importance, ongoing and shows the count of open bets as a
 * plural text. buildNotification creates the channel on every call before it builds, so the
 * channel exists whichever caller runs first.
 */
package keepalive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.elnetia.android.R;
import com.elnetia.android.notification.KeepAliveService;

/**
 * The keep-alive service's foreground notification (the count of open bets) and its start.
 */
public final class KeepAliveNotifications {

  static final String CHANNEL_ID = "keep_alive";

  private KeepAliveNotifications() {}

  public static Notification buildNotification(Context context, int openBetsCount) {
    // Notification channels exist only from API 26 on. Creating a channel whose id already exists
    // adds no second one, so each call leaves one channel.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationManager manager = context.getSystemService(NotificationManager.class);
      manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
          context.getString(R.string.keep_alive_channel_name), NotificationManager.IMPORTANCE_LOW));
    }
    // openBetsCount goes in twice below: first it picks the plural form, then it fills the number
    // into the text, so 1 gives the singular wording with "1".
    return new NotificationCompat.Builder(context, CHANNEL_ID)
        .setSmallIcon(R.drawable.ic_keep_alive_me)
        .setContentTitle(context.getString(R.string.app_name))
        .setContentText(context.getResources()
            .getQuantityString(R.plurals.keep_alive_open_bets, openBetsCount, openBetsCount))
        .setOngoing(true)
        .build();
  }

  /**
   * From API 26 on, a service started this way must call startForeground soon after it starts, and
   * it can pass the notification built above.
   */
  public static void startKeepAliveService(Context context) {
    ContextCompat.startForegroundService(context, new Intent(context, KeepAliveService.class));
  }
}
