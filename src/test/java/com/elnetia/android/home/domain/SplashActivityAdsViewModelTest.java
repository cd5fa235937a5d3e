/*
 * Tests the splash ad view model against the server's ad spots. Ads are put into the server's
 * shared state by reflection and requested through a model built from the Hilt component's ads
 * API. They are then polled out of AdStorage while the main looper is idled. The test loads the
 * kept ad into the model's LiveData. Once AdRequestGate reports the spot as answered, it swaps the
 * server's ads and requests again to show that the stored pair does not change.
 */
package com.elnetia.android.home.domain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.elnetia.android.HiltApp;
import com.elnetia.android.data.Ads;
import com.elnetia.standin.routes.MediaRoutes;
import component.AppComponent;
import di.AdPlacement;
import di.AdStorage;
import ei.AdRequestGate;
import ei.AdRequestTracker;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash ad comes from the stand-in server's ad spot, is kept, and is asked for once per run. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityAdsViewModelTest {

  /** The stand-in server's ads (its state lives in the system class loader, shared with the server). */
  @SuppressWarnings("unchecked")
  private static Map<String, List<Map<String, Object>>> serverAds() throws Exception {
    Class<?> state = ClassLoader.getSystemClassLoader().loadClass("com.elnetia.standin.State");
    // The public ads field of the instance returned by get() is a map keyed by placement value.
    return (Map<String, List<Map<String, Object>>>) state.getField("ads").get(state.getMethod("get").invoke(null));
  }

  private static Map<String, Object> ad(String image) {
    // Each entry carries an image, a link and a not-hidden flag.
    return Map.of("imgUrl", image, "linkUrl", "football://me", "isHide", false);
  }

  @After
  public void noAds() throws Exception {
    serverAds().clear();
  }

  private static List<Ads> storedAfter(Runnable request) throws InterruptedException {
    HiltApp app = (HiltApp) RuntimeEnvironment.getApplication();
    request.run();
    // Polls for up to 5 seconds in 20 ms steps, idling the main looper so posted work runs. On
    // timeout it returns whatever is stored, which may be empty.
    long end = System.currentTimeMillis() + 5000;
    while (System.currentTimeMillis() < end && AdStorage.loadAds(app, AdPlacement.SplashScreenAd).isEmpty()) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    return AdStorage.loadAds(app, AdPlacement.SplashScreenAd);
  }

  @Test
  public void spotAdsAreKeptAndAskedForOncePerRun() throws Exception {
    HiltApp app = (HiltApp) RuntimeEnvironment.getApplication();
    AppComponent component = (AppComponent) app.generatedComponent();
    SplashActivityAdsViewModel model = new SplashActivityAdsViewModel(app, component.adsApiService());

    serverAds().put(AdPlacement.SplashScreenAd.value(), List.of(ad(MediaRoutes.imageUrl("splash")), ad(MediaRoutes.imageUrl("2"))));
    List<Ads> stored = storedAfter(model::requestAds);

    assertEquals(2, stored.size());
    // Storage keeps the server's order, so the first entry is the splash image.
    assertEquals(MediaRoutes.imageUrl("splash"), stored.get(0).imgUrl);

    model.loadAd();
    long end = System.currentTimeMillis() + 5000;
    // The same 5 second poll, this time on the LiveData that receives the loaded ad.
    while (model.getAds().getValue() == null && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertEquals("football://me", model.getAds().getValue().linkUrl);

    // the spot was answered in this run (the gate records it right after the ads are kept): a second
    // request is dropped, the kept ads stay
    AdRequestTracker.Request request = new AdRequestTracker.Request(AdPlacement.SplashScreenAd);
    end = System.currentTimeMillis() + 5000;
    // Waits until the gate would drop a new request for this placement, so the repeated request
    // below comes after the spot has been recorded.
    while (!AdRequestGate.shouldDrop(request) && System.currentTimeMillis() < end) {
      Thread.sleep(20);
    }
    // The server now answers with a single ad, so a count of 2 afterwards can only come from the
    // earlier storage.
    serverAds().put(AdPlacement.SplashScreenAd.value(), List.of(ad(MediaRoutes.imageUrl("other"))));
    model.requestAds();
    // A fixed pause gives a request that was not dropped time to store the new one-ad list.
    Thread.sleep(300);
    assertEquals(2, AdStorage.loadAds(app, AdPlacement.SplashScreenAd).size());
  }
}
