/*
 * Drives the odds-range and stake settings pages opened through MyFavoriteBaseActivity.open from a
 * throwaway host; each test destroys its own controllers. settle pumps the main looper until a
 * UiState LiveData is neither null nor Loading, or 15 seconds pass. Tests settle the view model's
 * fetchState before touching views and its saveState after apply. The odds-range tests move the
 * RangeSeekBar and read the label. The stake tests type amounts, apply, and reopen under another
 * type to read the saved values back.
 */
package com.elnetia.plugin.myfavorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elnetia.android.R;
import com.elnetia.plugin.elmelio.StandInSession;
import com.elnetia.plugin.myfavorite.activities.MyFavoriteBaseActivity;
import com.elnetia.plugin.myfavorite.util.MyFavoriteTypeEnum;
import com.elnetia.plugin.myfavorite.viewmodel.BaseFavoriteViewModel;
import com.elnetia.plugin.myfavorite.viewmodel.MyFavoriteViewModelFactory;
import com.google.android.material.tabs.TabLayout;
import com.jaygoo.widget.RangeSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import uistate.Loading;
import uistate.Success;
import uistate.UiState;

/** The favourite settings opened through MyFavoriteBaseActivity.open: the odds range and the stakes saved on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyFavoriteSettingsTest {

    /**
     * The host calls open, its recorded intent builds the page, and the caller owns the returned
     * controller and destroys it.
     */
    private ActivityController<MyFavoriteBaseActivity> open(MyFavoriteTypeEnum type) {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        MyFavoriteBaseActivity.open(host.get(), type);
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        host.pause().stop().destroy();
        ActivityController<MyFavoriteBaseActivity> controller = Robolectric.buildActivity(MyFavoriteBaseActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Null counts as unsettled too, so a request that has not started yet is also waited for; a
     * value still Loading at the deadline is returned as it is.
     */
    private static UiState settle(androidx.lifecycle.LiveData<UiState> state) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while ((state.getValue() == null || state.getValue() instanceof Loading) && System.currentTimeMillis() < end);
        return state.getValue();
    }

    /**
     * Reads the view as a TextView, which includes the EditText stake fields.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anOddsRangeIsSavedAndShownAgain() throws Exception {
        StandInSession.signIn();
        ActivityController<MyFavoriteBaseActivity> controller = open(MyFavoriteTypeEnum.MY_ODDS_RANGE);
        MyFavoriteBaseActivity activity = controller.get();
        assertEquals(activity.getString(R.string.wap_setting__my_odds_range), text(activity, R.id.title));
        // The factory's view model is expected to be the page's own, so its fetchState and
        // saveState follow the page's requests.
        BaseFavoriteViewModel viewModel = MyFavoriteViewModelFactory.create(activity, MyFavoriteTypeEnum.MY_ODDS_RANGE);
        settle(viewModel.fetchState);

        RangeSeekBar slider = activity.findViewById(R.id.range_slider);
        // Progress 8 to 100 moves the left thumb off the bottom label while the right one stays at
        // the top, giving "1.1 - Max".
        slider.setProgress(8, 100);
        assertEquals("1.1 - Max", text(activity, R.id.odds_range_value));
        activity.findViewById(R.id.apply).performClick();
        assertTrue(settle(viewModel.saveState) instanceof Success);
        assertEquals(activity.getString(R.string.my_favourites_settings__saved_toast), ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();

        controller = open(MyFavoriteTypeEnum.MY_ODDS_RANGE);
        activity = controller.get();
        // A new lookup for the reopened page; settling its fetch lets the label show the stored
        // range before it is read.
        settle(MyFavoriteViewModelFactory.create(activity, MyFavoriteTypeEnum.MY_ODDS_RANGE).fetchState);
        // the saved 1.1 comes back as 1.1, not the label below it
        assertEquals("1.1 - Max", text(activity, R.id.odds_range_value));
        controller.pause().stop().destroy();
    }

    @Test
    public void bothEndsOnOneLabelCannotBeAppliedAndResetGoesBackToTheWholeRange() throws Exception {
        StandInSession.signIn();
        ActivityController<MyFavoriteBaseActivity> controller = open(MyFavoriteTypeEnum.MY_ODDS_RANGE);
        MyFavoriteBaseActivity activity = controller.get();
        settle(MyFavoriteViewModelFactory.create(activity, MyFavoriteTypeEnum.MY_ODDS_RANGE).fetchState);
        RangeSeekBar slider = activity.findViewById(R.id.range_slider);
        // Thumbs at 3 and 6 fall on the same label, "1 - 1", and apply is disabled; 92.9 and 99.9
        // likewise share "20 - 20".
        slider.setProgress(3, 6);
        assertEquals("1 - 1", text(activity, R.id.odds_range_value));
        assertFalse(activity.findViewById(R.id.apply).isEnabled());
        slider.setProgress(92.9f, 99.9f);
        assertEquals("20 - 20", text(activity, R.id.odds_range_value));
        // Reset restores the whole range, shown as "1 - Max", and enables apply again.
        activity.findViewById(R.id.reset).performClick();
        assertEquals("1 - Max", text(activity, R.id.odds_range_value));
        assertTrue(activity.findViewById(R.id.apply).isEnabled());
        controller.pause().stop().destroy();
    }

    @Test
    public void stakesAreSavedFromEitherTabAndAnInvalidOneIsNotSent() throws Exception {
        StandInSession.signIn();
        ActivityController<MyFavoriteBaseActivity> controller = open(MyFavoriteTypeEnum.DEFAULT_STAKE);
        MyFavoriteBaseActivity activity = controller.get();
        assertEquals(activity.getString(R.string.wap_setting__my_stakes), text(activity, R.id.title));
        // The page opened as DEFAULT_STAKE is followed through the STAKE view model, which serves
        // both stake tabs here.
        BaseFavoriteViewModel viewModel = MyFavoriteViewModelFactory.create(activity, MyFavoriteTypeEnum.STAKE);
        settle(viewModel.fetchState);
        // nothing saved yet: the bet slip's stakes are shown
        EditText stake = activity.findViewById(R.id.default_stake);
        assertEquals("100.00", stake.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.quick_add_stake_layout).getVisibility());

        // Zero is refused on the field: an error is set and saveState stays null, so no request
        // was made.
        stake.setText("0");
        activity.findViewById(R.id.apply).performClick();
        assertNotNull(stake.getError());
        assertEquals(null, viewModel.saveState.getValue());

        stake.setText("25");
        activity.findViewById(R.id.apply).performClick();
        assertTrue(settle(viewModel.saveState) instanceof Success);

        TabLayout tabs = activity.findViewById(R.id.stake_tab);
        // The second tab changes the title and shows the quick-add fields, the first of which
        // reads 50.00.
        tabs.getTabAt(1).select();
        assertEquals(activity.getString(R.string.wap_setting__my_quick_add_stake), text(activity, R.id.title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.quick_add_stake_layout).getVisibility());
        assertEquals("50.00", ((EditText) activity.findViewById(R.id.quick_add_stake_1)).getText().toString());
        ((EditText) activity.findViewById(R.id.quick_add_stake_3)).setText("750");
        // Clearing saveState makes settle wait for this save's answer instead of returning the
        // earlier Success at once.
        viewModel.saveState.setValue(null);
        activity.findViewById(R.id.apply).performClick();
        assertTrue(settle(viewModel.saveState) instanceof Success);
        controller.pause().stop().destroy();

        // Reopened as QUICK_ADD_STAKE: the default stake from the first tab and the quick-add
        // value from the second both come back with two decimals, and the default stake's layout
        // is hidden.
        controller = open(MyFavoriteTypeEnum.QUICK_ADD_STAKE);
        activity = controller.get();
        settle(MyFavoriteViewModelFactory.create(activity, MyFavoriteTypeEnum.STAKE).fetchState);
        assertEquals("25.00", text(activity, R.id.default_stake));
        assertEquals("750.00", text(activity, R.id.quick_add_stake_3));
        assertEquals(View.GONE, activity.findViewById(R.id.default_stake_layout).getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void aDefaultStakeThatIsNoNumberIsRefused() throws Exception {
        StandInSession.signIn();
        ActivityController<MyFavoriteBaseActivity> controller = open(MyFavoriteTypeEnum.DEFAULT_STAKE);
        MyFavoriteBaseActivity activity = controller.get();
        settle(MyFavoriteViewModelFactory.create(activity, MyFavoriteTypeEnum.STAKE).fetchState);
        EditText stake = activity.findViewById(R.id.default_stake);
        // A lone dot is not a number, so the field gets an error.
        stake.setText(".");
        activity.findViewById(R.id.apply).performClick();
        assertNotNull(stake.getError());
        controller.pause().stop().destroy();
    }

    @Test
    public void noneClosesTheScreen() {
        // NONE needs no sign-in: the page finishes itself during setup.
        ActivityController<MyFavoriteBaseActivity> controller = open(MyFavoriteTypeEnum.NONE);
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }
}
