/*
 * Declares the app-wide singleton Dagger component. It injects the application, exposes the ad,
 * geo-country and preference services built by NetworkModule, and also serves the injection
 * methods of the injector interfaces it extends. The builder takes the application context module,
 * which NetworkModule's preference store needs for its context.
 */
package component;

import com.elnetia.android.HiltApp;
import com.elnetia.android.account.international.AccountInjector;
import com.elnetia.android.data.PreferenceDataStore;
import com.elnetia.android.game.activity.BaseGameActivity;
import com.elnetia.plugin.personal.ui.widget.ImpressiveListViewInjector;
import com.elnetia.android.account.international.AccountInjector;
import dagger.Component;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import javax.inject.Singleton;
import kc.GeoCountryApi;
import we.AdsApiService;

/** The app-wide dependency component that Hilt_HiltApp builds (Dagger generates DaggerAppComponent). */
@Singleton
@Component(modules = {ApplicationContextModule.class, NetworkModule.class})
public interface AppComponent extends AccountInjector, BaseGameActivity.Injector, ImpressiveListViewInjector {

  void inject(HiltApp app);

  AdsApiService adsApiService();

  GeoCountryApi geoCountryApi();

  PreferenceDataStore preferenceDataStore();

  @Component.Builder
  interface Builder {
    Builder appModule(ApplicationContextModule module);

    AppComponent build();
  }
}
