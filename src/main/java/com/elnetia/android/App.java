package com.elnetia.android;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.work.Configuration;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.elnetia.android.analytics.worker.AnalyticsWorkerFactory;
import com.elnetia.android.notification.KeepAliveServiceWorkerWrapper;
import com.elnetia.android.auth.AccountHelper;
import com.elnetia.android.service.JalvedorBtn;
import com.elnetia.android.service.RequireAccountCallbacks;
import com.elnetia.repository.imageBOConfigs.ImageBOConfigRepo;
import com.velravio.commons.VelraVioManager;
import com.velravio.commons.tw_commons.service.ImageServiceImpl;

import analyticsscheduler.AnalyticsUploadScheduler;
import di.AppRouter;
import navigation.GotoTarget;
import timber.log.Timber;

/**
 * The app's Application base: holds the running instance for the callers of {@link #getInstance()}
 * and starts the app-wide work: logging, the image loader, the games' host, the back-office image cache, the background workers.
 */
public class App extends Application implements Configuration.Provider {

  private static App instance;

  public static App getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    if (Timber.treeCount() == 0) {
      Timber.plant(new Timber.DebugTree());
    }
    AppRouter.setImageLoader(new ImageServiceImpl());
    VelraVioManager.init(this);
    VelraVioManager.getInstance().setHost(new GamesHost());
    AccountHelper.getInstance().handToGames();
    registerActivityLifecycleCallbacks(new RequireAccountCallbacks());
    ImageBOConfigRepo.INSTANCE.load(this);
    registerActivityLifecycleCallbacks(new JalvedorBtn());

    WorkManager workManager = WorkManager.getInstance(this);
    workManager.enqueueUniqueWork(KeepAliveServiceWorkerWrapper.TAG, ExistingWorkPolicy.KEEP,
        OneTimeWorkRequest.from(KeepAliveServiceWorkerWrapper.class));
    AnalyticsUploadScheduler.schedule(this, System.currentTimeMillis());
  }

  /** WorkManager builds the analytics upload worker with its repository. */
  @NonNull
  @Override
  public Configuration getWorkManagerConfiguration() {
    return new Configuration.Builder().setWorkerFactory(new AnalyticsWorkerFactory()).build();
  }

  /** The host side of the games: the screens they send the player to. */
  private final class GamesHost implements VelraVioManager.Host {
    @Override
    public void gotoElneTia(GotoTarget target, Bundle bundle) {
      target.open(App.this, bundle);
    }

    @Override
    public void renewUserAccessToken() {
      AccountHelper.getInstance().renewAccessToken();
    }

    /** A game's add-money button: the deposit page, as the other games' add-money buttons open it. */
    @Override
    public void profile() {
      GotoTarget.Deposit.open(App.this, null);
    }

    /** The host plays no sound of its own. */

    @Override
    public void playSound() {}

    @Override
    public void stopSound() {}
  }
}
