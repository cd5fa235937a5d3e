package com.elnetia.android.service;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options (Glide's annotation processor would generate this class with the app's option extensions;
 * the app has none, so it is RequestOptions as it is).
 */
public final class GlideOptions extends RequestOptions {
}
