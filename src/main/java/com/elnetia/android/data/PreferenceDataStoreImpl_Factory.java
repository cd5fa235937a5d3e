/*
 * Builds PreferenceDataStoreImpl instances for Dagger. The factory keeps a Context provider, and
 * each get() call takes a Context from it and passes it to newInstance, which calls the
 * constructor. The two static create overloads accept either a Dagger or a javax.inject provider
 * and end in the same constructor.
 */
package com.elnetia.android.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PreferenceDataStoreImpl_Factory implements Factory<PreferenceDataStoreImpl> {
  private final Provider<Context> contextProvider;

  public PreferenceDataStoreImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceDataStoreImpl get() {
    // Nothing is cached here, so every get() call returns a new PreferenceDataStoreImpl built from
    // whatever Context the provider gives at that moment.
    return newInstance(contextProvider.get());
  }

  public static PreferenceDataStoreImpl_Factory create(javax.inject.Provider<Context> contextProvider) {
    // Wraps the javax provider with Providers.asDaggerProvider, so it builds the same kind of factory as the other
    // overload.
    return new PreferenceDataStoreImpl_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static PreferenceDataStoreImpl_Factory create(Provider<Context> contextProvider) {
    return new PreferenceDataStoreImpl_Factory(contextProvider);
  }

  public static PreferenceDataStoreImpl newInstance(Context context) {
    return new PreferenceDataStoreImpl(context);
  }
}
