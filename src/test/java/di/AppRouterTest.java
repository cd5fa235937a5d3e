/*
 * Robolectric tests of navigation. A route from RouteFactory passed to AppRouter.navigate, or a
 * Destination passed to UiRouterManager, must start an activity whose intent data is the route.
 * Unknown or empty routes must return false. A deep-link intent to MainActivity selects a tab on
 * creation and again on a new intent. The games' GotoTarget.Login must start the login activity
 * named by AccountHelper.
 */
package di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import bg.NavTarget;
import com.elnetia.android.auth.AccountHelper;
import com.elnetia.android.home.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.elnetia.android.R;
import navigation.GotoTarget;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import ph.RouteFactory;
import xj.Destination;
import y00.UiRouterManager;

/** Routes open the screen whose intent filter takes them; the games' targets open the host's screens. */
@RunWith(RobolectricTestRunner.class)
public class AppRouterTest {

  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void routeOpensItsScreenAndAnUnknownOneNothing() {
    assertTrue(AppRouter.getInstance().navigate(RouteFactory.create(NavTarget.ME)));
    // Started intents queue on the shadow application in order, so each read takes the start made
    // by the call just before it.
    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    assertEquals(Uri.parse("football://me"), started.getData());

    assertTrue(new UiRouterManager().openDestination(null, Destination.HOME));
    assertEquals("home", shadowOf(app).getNextStartedActivity().getData().getHost());

    // An unknown host and an empty route both return false.
    assertFalse(AppRouter.getInstance().navigate("football://nowhere"));
    assertFalse(AppRouter.getInstance().navigate(""));
  }

  @Test
  public void deepLinkSelectsItsMainTab() {
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(RouteFactory.create(NavTarget.ME)));
    try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, link).setup()) {
      TabLayout tabs = main.get().findViewById(R.id.main_tabs);
      // The ME route selects the tab at index 3, and the HOME link below selects index 0.
      assertEquals(3, tabs.getSelectedTabPosition());

      main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(RouteFactory.create(NavTarget.HOME))));
      assertEquals(0, tabs.getSelectedTabPosition());
      // The tab changes at once, but the home fragment is found only after the main looper runs
      // its queued work.
      shadowOf(android.os.Looper.getMainLooper()).idle();
      assertNotNull(main.get().getSupportFragmentManager().findFragmentByTag("home"));
    }
  }

  @Test
  public void gamesLoginTargetOpensSignIn() {
    GotoTarget.Login.open(app, null);
    assertEquals(AccountHelper.LOGIN_ACTIVITY, shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }
}
