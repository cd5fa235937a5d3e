package com.elnetia.plugin.myfavorite;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.elnetia.android.R;
import com.elnetia.plugin.myfavorite.util.MyFavoriteTypeEnum;
import com.elnetia.plugin.myfavorite.viewmodel.MyFavoriteTutorialViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The favourites tutorial's steps (no screen in the tree creates its view model: the test steps it as a tutorial
 * page would): title and counter follow the step; without the team list the team step is the search.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFavoriteTutorialViewModelTest {

    private final MyFavoriteTutorialViewModel viewModel =
            new MyFavoriteTutorialViewModel(ApplicationProvider.<Application>getApplicationContext());

    private void assertStep(MyFavoriteTypeEnum type, int titleRes, String progress) {
        assertEquals(type, viewModel.type);
        assertEquals(titleRes, viewModel.titleRes);
        assertEquals(progress, viewModel.progress);
    }

    @Test
    public void forwardTheStepsGoSportsLeaguesTeamSearchMarketsThenTheEnd() {
        assertStep(MyFavoriteTypeEnum.SPORT, R.string.my_favourites_settings__set_my_sports, "1/4");
        assertEquals(MyFavoriteTypeEnum.LEAGUE, viewModel.goNext(MyFavoriteTypeEnum.SPORT));
        assertStep(MyFavoriteTypeEnum.LEAGUE, R.string.my_favourites_settings__set_my_leagues, "2/4");
        // the team list is off (remote config's default): the team step is the search
        assertEquals(MyFavoriteTypeEnum.SEARCH_TEAM, viewModel.goNext(MyFavoriteTypeEnum.LEAGUE));
        assertStep(MyFavoriteTypeEnum.SEARCH_TEAM, R.string.my_favourites_settings__set_my_teams, "3/4");
        assertEquals(MyFavoriteTypeEnum.MARKET, viewModel.goNext(MyFavoriteTypeEnum.SEARCH_TEAM));
        assertStep(MyFavoriteTypeEnum.MARKET, R.string.my_favourites_settings__set_my_markets, "4/4");
        // the last step ends the tutorial and keeps its title
        assertEquals(MyFavoriteTypeEnum.NONE, viewModel.goNext(MyFavoriteTypeEnum.MARKET));
        assertStep(MyFavoriteTypeEnum.NONE, R.string.my_favourites_settings__set_my_markets, "4/4");
    }

    @Test
    public void backTheStepsReturnToTheTeamSearchAndFromTheFirstStepLeave() {
        viewModel.type = MyFavoriteTypeEnum.DEFAULT_STAKE;
        assertEquals(R.string.my_favourites_settings__set_my_odds, viewModel.goBack());
        assertStep(MyFavoriteTypeEnum.MY_ODDS_RANGE, R.string.my_favourites_settings__set_my_odds, "5/5");
        assertEquals(R.string.my_favourites_settings__set_my_markets, viewModel.goBack());
        // back from the markets is the team step the forward path took: the search while the team list is off
        assertEquals(R.string.my_favourites_settings__set_my_teams, viewModel.goBack());
        assertStep(MyFavoriteTypeEnum.SEARCH_TEAM, R.string.my_favourites_settings__set_my_teams, "3/4");
        viewModel.goBack();
        assertEquals(R.string.my_favourites_settings__set_my_sports, viewModel.goBack());
        assertStep(MyFavoriteTypeEnum.SPORT, R.string.my_favourites_settings__set_my_sports, "1/4");
        assertEquals(0, viewModel.goBack());
    }
}
