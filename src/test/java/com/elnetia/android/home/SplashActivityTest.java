/*
 * Runs the launcher against the StandIn server for a served country and an unserved one.
 * serverCountry sets, by reflection, the country the server reports, and the @After hook resets it
 * to "ng" so one test's country does not carry into the next. In the served case,
 * AppLauncher.settle returns the started intents, and the splash finishes. In the unserved case
 * nothing starts and the splash shows its not-served message.
 */
package com.elnetia.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import com.elnetia.android.R;
import com.elnetia.android.auth.AccountHelper;
import com.elnetia.launcher.AppLauncher;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The launcher against the stand-in server: its geo check, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

  /** The stand-in server's state lives in the system class loader, shared with the server. */
  private static void serverCountry(String country) throws Exception {
    Class<?> state = ClassLoader.getSystemClassLoader().loadClass("com.elnetia.standin.State");
    Object instance = state.getMethod("get").invoke(null);
    // The field is public and is set on the instance returned by get(), so the server reads the
    // new value.
    Field field = state.getField("country");
    field.set(instance, country);
  }

  @After
  public void servedCountry() throws Exception {
    serverCountry("ng");
  }

  @Test
  public void launcherReachesMainScreenWithSignInOnTop() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // try-with-resources closes the controller at the end, even when an assertion fails.
    try (ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup()) {
      List<Intent> started = AppLauncher.settle(app);
      // Exactly two starts are expected: the main screen at index 0, then the sign-in page, so
      // sign-in ends up on top.
      assertEquals(2, started.size());
      assertEquals(MainActivity.class.getName(), started.get(0).getComponent().getClassName());
      assertEquals(AccountHelper.LOGIN_ACTIVITY, started.get(1).getComponent().getClassName());
      assertTrue(splash.get().isFinishing());
    }
  }

  @Test
  public void unservedCountryStaysOnSplash() throws Exception {
    // "fr" is the country this test expects the server to refuse.
    serverCountry("fr");
    Application app = RuntimeEnvironment.getApplication();
    try (ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup()) {
      assertTrue(AppLauncher.settle(app).isEmpty());
      TextView message = splash.get().findViewById(R.id.splash_message);
      assertEquals(app.getString(R.string.splash_country_not_served), message.getText().toString());
    }
  }
}
