/*
 * Opens each favourites page the way the app does: a plain host activity calls
 * MyFavoriteBaseActivity.open, the intent it starts is read from the host's shadow, and the page
 * is built from that intent, with its controller kept for close. Helpers poll the main looper for
 * up to 60 seconds until a named CheckBox row or league tab appears. apply taps the apply button
 * and waits while the view model's saveState is Loading, and search types a key and sends the
 * search editor action. Tests pick rows, save, reopen and expect the pick kept, and check the
 * per-sport and per-league counters and reset.
 */
package com.elnetia.plugin.myfavorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.elnetia.android.R;
import com.elnetia.plugin.elmelio.StandInSession;
import com.elnetia.plugin.myfavorite.activities.MyFavoriteBaseActivity;
import com.elnetia.plugin.myfavorite.util.MyFavoriteTypeEnum;
import com.elnetia.plugin.myfavorite.viewmodel.BaseFavoriteViewModel;
import com.elnetia.plugin.myfavorite.viewmodel.MyFavoriteTutorialViewModel;
import com.elnetia.plugin.myfavorite.viewmodel.MyFavoriteViewModelFactory;

import java.util.List;

import network.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import uistate.Loading;
import uistate.Success;

/** The favourite sports, leagues, markets, teams and team search pages opened through MyFavoriteBaseActivity.open, saved on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyFavoriteEditListsTest {

    /**
     * Holds the page from the latest open so close can tear it down; each open replaces it.
     */
    private ActivityController<MyFavoriteBaseActivity> controller;

    private MyFavoriteBaseActivity open(MyFavoriteTypeEnum type) {
        // A bare Activity serves only as the caller of open and is destroyed once its intent is
        // captured.
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        MyFavoriteBaseActivity.open(host.get(), type);
        // Robolectric records started activities instead of launching them, so the intent is read
        // back and used to build the page.
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        host.pause().stop().destroy();
        controller = Robolectric.buildActivity(MyFavoriteBaseActivity.class, intent).setup();
        // Idling after setup lets work posted during creation run before callers read the views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private void close() {
        controller.pause().stop().destroy();
        // Idling after destroy runs whatever teardown posted before the next open.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page's row of that name, once the page shows it. */
    private static CheckBox row(Activity activity, String name) throws InterruptedException {
        // Rows load asynchronously; the list is rescanned every 20 ms, and only CheckBox children
        // count, so count lines such as "Football (0)" are never returned.
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup list = activity.findViewById(R.id.favorite_list);
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (child instanceof CheckBox && name.contentEquals(((CheckBox) child).getText())) return (CheckBox) child;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Checks once without waiting and matches any child's text, so it also finds the per-sport
     * count lines; every child is read as a TextView.
     */
    private static boolean shows(Activity activity, String text) {
        ViewGroup list = activity.findViewById(R.id.favorite_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().equals(text)) return true;
        }
        return false;
    }

    /** Taps apply and waits for the save's answer. */
    private static Object apply(Activity activity, MyFavoriteTypeEnum type) throws InterruptedException {
        // The test watches this instance's saveState, so it has to be the view model the page
        // itself saves through.
        BaseFavoriteViewModel viewModel = MyFavoriteViewModelFactory.create((MyFavoriteBaseActivity) activity, type);
        activity.findViewById(R.id.apply).performClick();
        long end = System.currentTimeMillis() + 60_000;
        // The loop ends as soon as the value is anything but Loading, null included, or after 60
        // seconds, and returns that value.
        while (System.currentTimeMillis() < end && viewModel.saveState.getValue() instanceof Loading) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return viewModel.saveState.getValue();
    }

    /** Picks the row, saves, and reopens the page: the row is picked again. */
    private void pickSaveAndReopen(MyFavoriteTypeEnum type, int title, String name) throws Exception {
        StandInSession.signIn();
        MyFavoriteBaseActivity activity = open(type);
        assertEquals(activity.getString(title), ((TextView) activity.findViewById(R.id.title)).getText().toString());
        CheckBox box = row(activity, name);
        // Unticking first means the following click always leaves the row ticked, whatever an
        // earlier save stored.
        if (box.isChecked()) box.performClick();
        box.performClick();
        // Success is read from the save state; the toast then shows that the page reacted to it.
        assertTrue(apply(activity, type) instanceof Success);
        assertEquals(activity.getString(R.string.my_favourites_settings__saved_toast), ShadowToast.getTextOfLatestToast());
        close();

        // A newly built page has to show the pick as saved, so the ticked row proves the save was
        // kept.
        activity = open(type);
        assertTrue(row(activity, name).isChecked());
        close();
    }

    @Test
    public void aSportPickedIsSavedAndShownAgain() throws Exception {
        pickSaveAndReopen(MyFavoriteTypeEnum.SPORT, R.string.my_favourites_settings__my_sports, "Basketball");
    }

    @Test
    public void aLeaguePickedIsSavedAndShownAgain() throws Exception {
        pickSaveAndReopen(MyFavoriteTypeEnum.LEAGUE, R.string.my_favourites_settings__my_leagues, "England Premier League");
    }

    @Test
    public void aMarketPickedIsSavedAndShownAgain() throws Exception {
        pickSaveAndReopen(MyFavoriteTypeEnum.MARKET, R.string.my_favourites_settings__my_markets, "Over/Under");
    }

    @Test
    public void eachSportCountsItsLeaguesPickedAndResetClearsThem() throws Exception {
        StandInSession.signIn();
        MyFavoriteBaseActivity activity = open(MyFavoriteTypeEnum.LEAGUE);
        CheckBox league = row(activity, "England Premier League");
        // Starting unticked fixes the counts: Football reads (0), one click makes it (1), while
        // Basketball stays at (0).
        if (league.isChecked()) league.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(activity, "Football (0)"));
        row(activity, "England Premier League").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(activity, "Football (1)"));
        assertTrue(shows(activity, "Basketball (0)"));

        // Reset is not followed by apply, so it only clears the page's picks: the football count
        // returns to (0) and the league is unticked.
        activity.findViewById(R.id.reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(activity, "Football (0)"));
        assertFalse(row(activity, "England Premier League").isChecked());
        close();
    }

    @Test
    public void theMarketsPageShowsTheChosenSportsMarketsAndResetClearsOnlyThatSport() throws Exception {
        StandInSession.signIn();
        MyFavoriteBaseActivity activity = open(MyFavoriteTypeEnum.MARKET);
        CheckBox market = row(activity, "1X2");
        // Ticking 1X2 gives reset something to clear; Over/Under is only checked to be listed for
        // the same sport.
        if (!market.isChecked()) market.performClick();
        assertNotNull(row(activity, "Over/Under"));
        activity.findViewById(R.id.reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(row(activity, "1X2").isChecked());

        ViewGroup tabs = activity.findViewById(R.id.sport_tabs);
        // There are three sport tabs; tapping the third empties the list, which is polled for up
        // to 60 seconds until no child is left.
        assertEquals(3, tabs.getChildCount());
        tabs.getChildAt(2).performClick();
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end && ((ViewGroup) activity.findViewById(R.id.favorite_list)).getChildCount() > 0) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // the stand-in has no tennis events: tennis has no markets to pick
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.favorite_list)).getChildCount());
        close();
    }

    private static void search(Activity activity, String key) {
        EditText input = activity.findViewById(R.id.search_input);
        input.setText(key);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void aTeamFoundByNameStaysPickedAcrossSearchesAndIsSaved() throws Exception {
        StandInSession.signIn();
        // the team step after the leagues: the search page while the remote config's team list is off
        MyFavoriteTypeEnum type = new MyFavoriteTutorialViewModel(RuntimeEnvironment.getApplication()).goNext(MyFavoriteTypeEnum.LEAGUE);
        assertEquals(MyFavoriteTypeEnum.SEARCH_TEAM, type);
        MyFavoriteBaseActivity activity = open(type);
        search(activity, "arsenal");
        row(activity, "Arsenal").performClick();
        // Searching "arsenal" lists more than one match, and a team that does not match is absent.
        assertNotNull(row(activity, "Arsenal Ladies"));
        assertFalse(shows(activity, "Chelsea"));

        search(activity, "CHEL");
        // Picks survive between searches: after searching another name and coming back, Arsenal is
        // still ticked and Arsenal Ladies is not.
        assertFalse(row(activity, "Chelsea").isChecked());
        search(activity, "arsenal");
        assertTrue(row(activity, "Arsenal").isChecked());
        assertFalse(row(activity, "Arsenal Ladies").isChecked());

        assertTrue(apply(activity, type) instanceof Success);
        assertEquals(activity.getString(R.string.my_favourites_settings__saved_toast), ShadowToast.getTextOfLatestToast());
        close();
    }

    /** The favourite leagues' tab of that text, once the page shows it. */
    private static TextView leagueTab(Activity activity, String text) throws InterruptedException {
        // Same polling as row, but over league_tabs; tab texts carry the league's pick count, so
        // waiting for a text also waits for the count to change.
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup tabs = activity.findViewById(R.id.league_tabs);
            for (int i = 0; i < tabs.getChildCount(); i++) {
                if (text.contentEquals(((TextView) tabs.getChildAt(i)).getText())) return (TextView) tabs.getChildAt(i);
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no league tab " + text);
    }

    @Test
    public void aTeamOfAFavouriteLeaguePickedIsSavedAndShownAgainWithItsLeaguesCount() throws Exception {
        StandInSession.signIn();
        // The favourite leagues are saved straight through the API before the page opens, since
        // the TEAM page lists the teams of the favourite leagues.
        assertTrue(ApiClient.getBetApi().saveFavoriteTournaments(List.of("sr:tournament:17")).execute().body().isSuccessful());
        // the team step while the remote config's team list is on: the favourite leagues with their teams
        MyFavoriteBaseActivity activity = open(MyFavoriteTypeEnum.TEAM);
        // Waiting for Chelsea makes sure the page has loaded before reset, so reset acts on loaded
        // picks and the tab reads (0).
        row(activity, "Chelsea");
        activity.findViewById(R.id.reset).performClick();
        leagueTab(activity, "England Premier League (0)");
        assertFalse(row(activity, "Arsenal").isChecked());
        row(activity, "Chelsea").performClick();
        leagueTab(activity, "England Premier League (1)");
        assertTrue(apply(activity, MyFavoriteTypeEnum.TEAM) instanceof Success);
        assertEquals(activity.getString(R.string.my_favourites_settings__saved_toast), ShadowToast.getTextOfLatestToast());
        close();

        activity = open(MyFavoriteTypeEnum.TEAM);
        // On reopening, the league holding a saved team shows count (1) in bold.
        assertEquals(Typeface.BOLD, leagueTab(activity, "England Premier League (1)").getTypeface().getStyle());
        assertTrue(row(activity, "Chelsea").isChecked());
        assertFalse(row(activity, "Arsenal").isChecked());
        close();
    }
}
