package com.elnetia.android;

import dagger.hilt.android.HiltAndroidApp;

/** The application the manifest names; its base builds the app component and injects it first. */
@HiltAndroidApp(App.class)
public class HiltApp extends Hilt_HiltApp {}
