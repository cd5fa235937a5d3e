package com.elnetia.android;

import android.app.Application;

import com.elnetia.android.service.GlideImageService;

import di.AppRouter;

/** The app's Application base: holds the running instance for the callers of {@link #getInstance()}. */
public class App extends Application {

  private static App instance;

  public static App getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    AppRouter.setImageLoader(new GlideImageService());
  }
}
