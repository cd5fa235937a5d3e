/*
 * Follows AccountHelper.demandAccount across a sign-in. While signed out, it starts the login
 * activity and holds the callback. saveToken then completes that callback with the new account and
 * stores the user id, country and token. A later demand is answered at once, without starting any
 * activity.
 */
package com.elnetia.android.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountHelperTest {

  @Test
  public void demandedAccountComesWithTheSignIn() {
    AccountHelper helper = AccountHelper.getInstance();
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    List<Account> told = new ArrayList<>();

    assertFalse(helper.isLogin());
    helper.demandAccount(activity, (account, denied) -> told.add(account));
    assertEquals(AccountHelper.LOGIN_ACTIVITY,
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    assertTrue(told.isEmpty());

    List<String> done = new ArrayList<>();
    // saveToken runs its own completion and also answers the pending demand, so told gains exactly
    // one account.
    helper.saveToken(activity, "player@standin.test", "token-1", "refresh-1", "10001", () -> done.add("done"),
        "ng", "NGN", "en", "234");
    assertEquals(1, told.size());
    assertEquals("player@standin.test", told.get(0).name);
    assertEquals(List.of("done"), done);
    assertEquals("10001", helper.getUserId());
    assertEquals("ng", helper.getCountryCode());
    // the games' server calls carry the signed-in user's token
    assertEquals("token-1", com.velravio.commons.VelraVioManager.getInstance().getUser().getAccessToken());

    // Once signed in, the demand is answered synchronously, which is why told has two entries
    // right after the call.
    helper.demandAccount(activity, (account, denied) -> told.add(account));
    assertEquals(2, told.size());
    assertNull(shadowOf(activity).getNextStartedActivity());
  }
}
