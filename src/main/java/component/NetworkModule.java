/*
 * Provides one shared Retrofit instance with Gson conversion and RxJava 2 call adapters, creates
 * the ad and geo-country service interfaces from it, and provides a singleton preference store
 * built from the application context.
 */
package component;

import android.content.Context;

import com.elnetia.android.data.PreferenceDataStore;
import com.elnetia.android.data.PreferenceDataStoreImpl_Factory;
import com.elnetia.standin.StandIn;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.qualifiers.ApplicationContext;
import javax.inject.Singleton;
import kc.GeoCountryApi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import we.AdsApiService;

/** The main app's back-end services (at the base URL setting) and its preference store. */
@Module
public final class NetworkModule {

  private NetworkModule() {}

  @Provides
  @Singleton
  static Retrofit retrofit() {
    // Uses a new OkHttpClient, so this Retrofit has its own connection pool and no interceptors.
    return new Retrofit.Builder()
        .baseUrl(StandIn.baseUrl())
        .client(new OkHttpClient())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build();
  }

  /**
   * Not scoped, so every injection calls create again, though each result uses the one singleton
   * Retrofit.
   */
  @Provides
  static AdsApiService adsApiService(Retrofit retrofit) {
    return retrofit.create(AdsApiService.class);
  }

  @Provides
  static GeoCountryApi geoCountryApi(Retrofit retrofit) {
    return retrofit.create(GeoCountryApi.class);
  }

  @Provides
  @Singleton
  static PreferenceDataStore preferenceDataStore(@ApplicationContext Context context) {
    return PreferenceDataStoreImpl_Factory.newInstance(context);
  }
}
