/*
 * Checks the analytics event log end to end by writing rows straight into the repository's SQLite
 * table. One test runs the upload worker to completion and expects it to purge expired rows and
 * leave exactly one enqueued run under the scheduler's unique work name. The other drives the
 * repository by hand: reads come oldest first, the upload reports success, and deletes are bounded
 * by id and by creation time.
 */
package com.elnetia.android.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import analyticsmodel.LogEvent;
import analyticsrepo.AnalyticsLogRepository;
import analyticsscheduler.AnalyticsUploadScheduler;
import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.elnetia.android.analytics.worker.SportyAnalyticsDataUploadWorker;
import com.elnetia.android.notification.KeepAliveTest;
import com.elnetia.standin.StandIn;
import java.util.List;
import okhttp3.OkHttpClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsUploadTest {

  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Bypasses the repository and writes a row with empty-object params, so created_at can be set to
   * any past time.
   */
  private static void insert(SQLiteDatabase db, String name, long createdAt) {
    ContentValues v = new ContentValues();
    v.put("name", name);
    v.put("params", "{}");
    v.put("created_at", createdAt);
    db.insert(AnalyticsLogRepository.TABLE, null, v);
  }

  @Test
  public void workerDropsExpiredEventsAndSchedulesTheNextRun() throws Exception {
    AnalyticsLogRepository repo = new AnalyticsLogRepository(app, new OkHttpClient(), StandIn.baseUrl());
    // Querying first makes the repository create its database, so the table exists before rows are
    // inserted into the same database file.
    repo.queryLogEvents(1);
    SQLiteDatabase db = app.openOrCreateDatabase("analytics_log.db", 0, null);
    insert(db, "page_view", System.currentTimeMillis() - 60_000);
    insert(db, "claim_all", System.currentTimeMillis() - 1_000);

    WorkManager wm = KeepAliveTest.workManager(app);
    KeepAliveTest.runToEnd(wm, OneTimeWorkRequest.from(SportyAnalyticsDataUploadWorker.class));

    // The remote config stand-in keeps events for 0 hours: every stored event has expired.
    assertEquals(0, repo.queryLogEvents(10).size());
    List<WorkInfo> next = wm.getWorkInfosForUniqueWork(AnalyticsUploadScheduler.WORK_NAME).get();
    assertEquals(1, next.size());
    assertEquals(WorkInfo.State.ENQUEUED, next.get(0).getState());
  }

  @Test
  public void eventsAreReadOldestFirstUploadedAndDeletedUpToABatchsLastId() throws Exception {
    AnalyticsLogRepository repo = new AnalyticsLogRepository(app, new OkHttpClient(), StandIn.baseUrl());
    repo.queryLogEvents(1);
    SQLiteDatabase db = app.openOrCreateDatabase("analytics_log.db", 0, null);
    long now = System.currentTimeMillis();
    insert(db, "a", now);
    insert(db, "b", now);
    insert(db, "c", now);

    List<LogEvent> batch = repo.queryLogEvents(2);
    assertEquals("a", batch.get(0).getName());
    assertEquals("b", batch.get(1).getName());
    assertTrue(repo.uploadLogEvents(batch));
    // deleteById removes each row whose id is up to the given one. The batch's last id is b's, so
    // a and b go and the count is 2.
    assertEquals(2, repo.deleteById(batch.get(1).getId()));
    assertEquals("c", repo.queryLogEvents(5).get(0).getName());
    // Only c is left, and its created_at equals now, so a delete by date at now counts it: 1 row.
    assertEquals(1, repo.deleteByDate(now));
  }
}
