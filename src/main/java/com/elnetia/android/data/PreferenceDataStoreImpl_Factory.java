package com.elnetia.android.data;

import android.content.Context;

import k00.e_2;
import k00.f_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PreferenceDataStoreImpl_Factory implements e_2 {
  private final e_2<Context> contextProvider;

  public PreferenceDataStoreImpl_Factory(e_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceDataStoreImpl get() {
    // Every call builds a new PreferenceDataStoreImpl; this factory keeps no instance.
    return newInstance(contextProvider.get());
  }

  public static PreferenceDataStoreImpl_Factory create(s10.a_2<Context> contextProvider) {
    // Wraps the s10 provider with f_2.a, so it builds the same kind of factory as the other
    // overload.
    return new PreferenceDataStoreImpl_Factory(f_2.a(contextProvider));
  }

  public static PreferenceDataStoreImpl_Factory create(e_2<Context> contextProvider) {
    return new PreferenceDataStoreImpl_Factory(contextProvider);
  }

  public static PreferenceDataStoreImpl newInstance(Context context) {
    return new PreferenceDataStoreImpl(context);
  }
}
