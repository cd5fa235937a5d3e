/*
 * Robolectric tests of the keep-alive service and its workers. The service is started with an
 * open-bets count, and its foreground notification is read back. Both workers run on a real
 * WorkManager to check the periodic scheduling and the service start. workManager rebuilds
 * WorkManager for the current application. runToEnd enqueues one request and polls until it
 * finishes.
 */
package com.elnetia.android.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import com.elnetia.android.analytics.worker.AnalyticsWorkerFactory;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

  private Application app;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
  }

  /**
   * WorkManager of this test's application, as the app configures it (the upload worker's factory), on background
   * executors; a WorkManager of an earlier test's application is dropped first.
   */
  public static WorkManager workManager(Application app) throws ReflectiveOperationException {
    // WorkManager.initialize throws once a default instance exists. The private static field is
    // therefore cleared by reflection first, otherwise a later test in the same JVM would fail
    // here.
    Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
    instance.setAccessible(true);
    instance.set(null, null);
    WorkManagerImpl.setDelegate(null);
    // Single-thread executors run the work and WorkManager's own tasks off the main thread, which
    // is why runToEnd polls.
    WorkManager.initialize(app, new Configuration.Builder().setWorkerFactory(new AnalyticsWorkerFactory())
        .setExecutor(Executors.newSingleThreadExecutor()).setTaskExecutor(Executors.newSingleThreadExecutor()).build());
    return WorkManager.getInstance(app);
  }

  @Test
  public void serviceShowsTheOpenBetsCountInItsForegroundNotification() {
    Intent intent = new Intent(app, KeepAliveService.class).putExtra("extra_open_bets_count", 3);
    ServiceController<KeepAliveService> controller = Robolectric.buildService(KeepAliveService.class, intent);
    // Calls create(), then onStartCommand with flags 0 and start id 1.
    KeepAliveService service = controller.create().startCommand(0, 1).get();

    Notification notification = shadowOf(service).getLastForegroundNotification();
    assertNotNull(notification);
    assertEquals(500000, shadowOf(service).getLastForegroundNotificationId());
    // The count from the extra, 3, appears in the content text.
    assertEquals("3 open bets", shadowOf(notification).getContentText().toString());
  }

  @Test
  public void wrapperSchedulesThePeriodicCheckOnceAndTheCheckStartsTheService() throws Exception {
    WorkManager wm = workManager(app);
    runToEnd(wm, OneTimeWorkRequest.from(KeepAliveServiceWorkerWrapper.class));
    List<WorkInfo> periodic = wm.getWorkInfosForUniqueWork("pullwork").get();
    // After the wrapper has run, exactly one work is held under the unique name "pullwork".
    assertEquals(1, periodic.size());

    runToEnd(wm, OneTimeWorkRequest.from(KeepAliveServiceWorker.class));
    // Robolectric records started services on the application's shadow, so the check reads that
    // record.
    Intent started = shadowOf(app).getNextStartedService();
    assertNotNull(started);
    assertEquals(KeepAliveService.class.getName(), started.getComponent().getClassName());
  }

  public static void runToEnd(WorkManager wm, OneTimeWorkRequest request) throws Exception {
    // get() blocks until WorkManager has stored the request, so the first lookup finds it.
    wm.enqueue(request).getResult().get();
    // Polls at most 100 times, 50 ms apart, which is about 5 seconds. Each round also drains the
    // main looper in case the work posts to it.
    for (int i = 0; i < 100; i++) {
      WorkInfo info = wm.getWorkInfoById(request.getId()).get();
      if (info != null && info.getState().isFinished()) {
        // Work that finished as FAILED or CANCELLED fails the test here.
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        return;
      }
      ShadowLooper.idleMainLooper();
      Thread.sleep(50);
    }
    throw new AssertionError("work did not finish");
  }
}
