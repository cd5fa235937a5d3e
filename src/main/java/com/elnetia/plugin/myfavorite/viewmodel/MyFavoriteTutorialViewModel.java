/*
 * Tracks the current step of the favourites tutorial, along with the title resource and progress
 * label to show for that step. goNext advances from the step passed in, writes type, titleRes and
 * progress, and returns the new step. goBack steps back from the stored type and returns the new
 * title. In both directions the team step becomes TEAM or SEARCH_TEAM depending on
 * TeamListSupport.isAvailable. From MARKET or from the odds and stake steps, goNext moves to NONE
 * without touching the title or progress.
 */
package com.elnetia.plugin.myfavorite.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import com.renvato.app.android.R;
import com.elnetia.plugin.myfavorite.util.MyFavoriteTypeEnum;

import favorites.TeamListSupport;

public class MyFavoriteTutorialViewModel extends ViewModel {

    private final Application application;

    /**
     * Initial values match the SPORT step, the same values goBack restores when stepping back from
     * LEAGUE.
     */
    public int titleRes = R.string.my_favourites_settings__set_my_sports;

    public String progress = "1/4";


    public MyFavoriteTypeEnum type = MyFavoriteTypeEnum.SPORT;

    public MyFavoriteTutorialViewModel(final Application application) {
        this.application = application;
    }

    /**
     * Advances from the argument, not from this.type, so callers pass the step being left. A step
     * not listed in the switch leaves all three fields unchanged and returns the stored type.
     */
    public MyFavoriteTypeEnum goNext(MyFavoriteTypeEnum type) {

        switch (type) {
            case SPORT:
                this.type = MyFavoriteTypeEnum.LEAGUE;
                titleRes = R.string.my_favourites_settings__set_my_leagues;
                progress = "2/4";
                break;
            case LEAGUE:
                if (TeamListSupport.isAvailable(application)) {
                    this.type = MyFavoriteTypeEnum.TEAM;
                } else {
                    this.type = MyFavoriteTypeEnum.SEARCH_TEAM;
                }
                titleRes = R.string.my_favourites_settings__set_my_teams;
                progress = "3/4";
                break;
            case TEAM:
            case SEARCH_TEAM:
                this.type = MyFavoriteTypeEnum.MARKET;
                titleRes = R.string.my_favourites_settings__set_my_markets;
                progress = "4/4";
                break;
            case MARKET:
            case MY_ODDS_RANGE:
            case QUICK_ADD_STAKE:
            case DEFAULT_STAKE:
                // Leaving the final step ends the flow; titleRes and progress keep their previous
                // values.
                this.type = MyFavoriteTypeEnum.NONE;
                break;
            default:
                break;
        }
        return this.type;
    }

    /**
     * Steps back from this.type and returns the new title resource. From SPORT it returns 0, which
     * marks leaving the tutorial. Going back from MARKET lands on TEAM or SEARCH_TEAM depending on
     * TeamListSupport, matching the forward path.
     */
    public int goBack() {
        switch (this.type) {
            case SPORT:
                titleRes = 0;
                break;
            case LEAGUE:
                this.type = MyFavoriteTypeEnum.SPORT;
                titleRes = R.string.my_favourites_settings__set_my_sports;
                progress = "1/4";
                break;
            case TEAM:
            case SEARCH_TEAM:
                this.type = MyFavoriteTypeEnum.LEAGUE;
                titleRes = R.string.my_favourites_settings__set_my_leagues;
                progress = "2/4";
                break;
            case MARKET:
                if (TeamListSupport.isAvailable(application)) {
                    this.type = MyFavoriteTypeEnum.TEAM;
                } else {
                    this.type = MyFavoriteTypeEnum.SEARCH_TEAM;
                }
                titleRes = R.string.my_favourites_settings__set_my_teams;
                progress = "3/4";
                break;
            case MY_ODDS_RANGE:
                this.type = MyFavoriteTypeEnum.MARKET;
                titleRes = R.string.my_favourites_settings__set_my_markets;
                progress = "4/4";
                break;
            // Stepping back from either stake step lands on MY_ODDS_RANGE with the label 5/5.
            case QUICK_ADD_STAKE:
            case DEFAULT_STAKE:
                this.type = MyFavoriteTypeEnum.MY_ODDS_RANGE;
                titleRes = R.string.my_favourites_settings__set_my_odds;
                progress = "5/5";
                break;
            // Any unlisted step, such as NONE, leaves the state as it is and returns the current
            // titleRes.
            default:
                break;

        }
        return titleRes;
    }
}
