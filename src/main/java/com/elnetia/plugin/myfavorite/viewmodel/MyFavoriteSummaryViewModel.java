/*
 * Turns the user's saved favourites summary into six display strings: sports, leagues, teams,
 * markets, odds range and default stake. The constructor starts the repository load. Each string
 * is a switchMap over summaryResult, so it is derived again from the latest summary. Any
 * non-success result maps to an empty string, and an empty list or unset value maps to the add-now
 * string resource. refresh asks the repository to reload, which feeds the same summaryResult.
 */
package com.elnetia.plugin.myfavorite.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import cc.ConfigFlags;

import com.renvato.app.android.R;
import com.elnetia.plugin.elmelio.data.FavoriteMarket;
import com.elnetia.plugin.elmelio.data.FavoriteMarketItem;
import com.elnetia.plugin.elmelio.data.FavoriteOddsRange;
import com.elnetia.plugin.elmelio.data.FavoriteSport;
import com.elnetia.plugin.elmelio.data.FavoriteSummary;
import com.elnetia.plugin.elmelio.data.FavoriteTeam;
import com.elnetia.plugin.elmelio.data.FavoriteTournament;
import com.elnetia.plugin.elmelio.data.MyFavoriteStake;

import di.AmountFormatter;
import di.Navigator;

import dk.SummaryField;

import gk.FavoriteSummaryRepository;

import ip.SportsConfig;

import java.math.BigDecimal;
import java.util.HashSet;

import ub.FavoriteResult;
import ub.ResultSuccess;

public class MyFavoriteSummaryViewModel extends ViewModel {

    public final MutableLiveData<FavoriteResult> summaryResult = new MutableLiveData<>();

    private final FavoriteSummaryRepository summaryRepository;

    public LiveData<String> sportsSummary;
    public LiveData<String> leaguesSummary;
    public LiveData<String> teamsSummary;
    public LiveData<String> marketsSummary;
    public LiveData<String> oddsRangeSummary;
    public LiveData<String> defaultStakeSummary;

    /**
     * The repository is initialized and asked to load before the field LiveData exist; each
     * switchMap uses whatever summaryResult holds once it is observed.
     */
    public MyFavoriteSummaryViewModel(Application application) {
        this.summaryRepository = new FavoriteSummaryRepository(application, summaryResult);
        summaryRepository.initialize();
        summaryRepository.loadSummary();
        this.sportsSummary = summaryField(SummaryField.SPORTS);
        this.leaguesSummary = summaryField(SummaryField.LEAGUES);
        this.teamsSummary = summaryField(SummaryField.TEAMS);
        this.marketsSummary = summaryField(SummaryField.MARKETS);
        this.oddsRangeSummary = summaryField(SummaryField.ODDS_RANGE);
        this.defaultStakeSummary = summaryField(SummaryField.DEFAULT_STAKE);
    }

    /**
     * The stored stake is divided by 10000 with BigDecimal, and the division is exact because
     * 10000 is a power of ten. Example: 50000 gives 5.0, shown as the currency with its first
     * space removed, followed by AmountFormatter's text. A null summary, stake or stake value, or
     * an amount of zero, shows the add-now text.
     */
    private String formatDefaultStake(FavoriteSummary summary) {
        MyFavoriteStake stake = summary != null ? summary.stake : null;
        double amount = 0.00;
        if (stake != null && stake.getDefaultStake() != null) {
            amount = BigDecimal.valueOf(stake.getDefaultStake().doubleValue())
                    .divide(BigDecimal.valueOf(10000L))
                    .doubleValue();
        }

        return amount != 0.00
                ? (ConfigFlags.getCurrency().replaceFirst(" ", "") + AmountFormatter.format(amount))
                : Navigator.getContext().getString(
                R.string.my_favourites_settings__add_now);
    }

    /**
     * A missing range, or either bound at zero, counts as unset. A max equal to Integer.MAX_VALUE
     * after the cast to float is shown as MAX, so the text reads as the min followed by " - MAX".
     */
    private String formatOddsRange(FavoriteSummary summary) {
        FavoriteOddsRange oddsRange = summary.oddsRange;

        if (oddsRange == null || oddsRange.min == 0.00 || oddsRange.max == 0.00) {
            return Navigator.getContext().getString(R.string.my_favourites_settings__add_now);
        }

        if ((float) oddsRange.max == Integer.MAX_VALUE) {
            return oddsRange.min + " - MAX";
        } else {
            return oddsRange.min + " - " + oddsRange.max;
        }
    }

    /**
     * Names are de-duplicated through the HashSet, whose add returns false for a repeat, while
     * order follows the mapping. Example: A, B, A builds "A, B, ", and cutting the last two
     * characters gives "A, B".
     */
    private String formatTeams(FavoriteSummary summary) {
        String teams = "";
        HashSet<String> names = new HashSet<>();
        for (FavoriteTeam item : summary.getTeamRefMapping().values()) {
            String name = item.name;
            if (names.add(name)) {
                teams += name + ", ";
            }
        }

        return TextUtils.isEmpty(teams) ? Navigator.getContext().getString(
                R.string.my_favourites_settings__add_now)
                : teams.substring(0, teams.length() - 2);
    }

    private String formatLeagues(FavoriteSummary summary) {
        String leagues = "";
        HashSet<String> names = new HashSet<>();
        for (FavoriteTournament item : summary.getTournamentRefMapping().values()) {
            String name = item.leagueName;
            if (names.add(name)) {
                leagues += name + ", ";
            }
        }

        return TextUtils.isEmpty(leagues) ? Navigator.getContext().getString(
                R.string.my_favourites_settings__add_now)
                : leagues.substring(0, leagues.length() - 2);
    }

    /**
     * Walks every market group and its items, skipping null item lists; the same de-duplication
     * and trailing-separator cut as in formatTeams apply.
     */
    private String formatMarkets(FavoriteSummary summary) {
        String markets = "";
        HashSet<String> names = new HashSet<>();
        if (summary.markets != null && summary.markets.size() > 0) {
            for (FavoriteMarket marketGroup : summary.markets) {
                if (marketGroup.markets != null) {
                    for (FavoriteMarketItem item : marketGroup.markets) {
                        String name = item.name;
                        if (names.add(name)) {
                            markets += name + ", ";
                        }
                    }
                }
            }
        }

        return TextUtils.isEmpty(markets) ? Navigator.getContext().getString(
                R.string.my_favourites_settings__add_now)
                : markets.substring(0, markets.length() - 2);
    }

    /**
     * Unlike the other lists, sport names are not de-duplicated; each name is looked up by id in
     * SportsConfig.
     */
    private String formatSports(FavoriteSummary summary) {
        String sports = "";
        for (FavoriteSport item : summary.getSportRefMapping().values()) {
            sports += SportsConfig.getInstance().getSportName(item.id) + ", ";
        }

        return TextUtils.isEmpty(sports) ? Navigator.getContext().getString(
                R.string.my_favourites_settings__add_now)
                : sports.substring(0, sports.length() - 2);
    }

    /**
     * Loading and error results, and any field not handled by the switch, give an empty string
     * rather than the add-now text.
     */
    private LiveData buildSummaryField(SummaryField field, FavoriteResult result) {
        if (result instanceof ResultSuccess) {
            FavoriteSummary summary = (FavoriteSummary) ((ResultSuccess) result).data;
            switch (field) {
                case ODDS_RANGE:
                    return new MutableLiveData<String>(formatOddsRange(summary));
                case DEFAULT_STAKE:
                    return new MutableLiveData<String>(formatDefaultStake(summary));
                case TEAMS:
                    return new MutableLiveData<String>(formatTeams(summary));
                case LEAGUES:
                    return new MutableLiveData<String>(formatLeagues(summary));
                case SPORTS:
                    return new MutableLiveData<String>(formatSports(summary));
                case MARKETS:
                    return new MutableLiveData<String>(formatMarkets(summary));
            }
        }
        return new MutableLiveData<String>("");
    }

    private LiveData<String> summaryField(SummaryField field) {
        return Transformations.switchMap(summaryResult,
                result -> buildSummaryField(field, result));
    }

    /**
     * The reloaded summary comes back through summaryResult, which every field's switchMap
     * follows.
     */
    public void refresh() {
        summaryRepository.reloadSummary();
    }
}
