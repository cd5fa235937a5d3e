/*
 * Keeps the user's favorite tournaments for the sports set to league mode and turns the edits into
 * a save request. Two repositories fill leagueSource and summarySource, and their combination runs
 * combineResults. That method picks the league-mode sports, seeds the selected tournament ids from
 * the summary, and asks the league saver, built on favoriteSource, for those sports' tournaments.
 * Each favoriteSource value goes through mapResult, which groups the tournaments by sport into
 * selection.leagueItems. Both chains and every UI event publish the same shared selection object
 * to liveResult, and buildRequest sends whatever ids it holds at that moment.
 */
package com.elnetia.plugin.myfavorite.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.dorrimex.android.common.extensions.LiveDataExtensions;
import com.elnetia.android.data.BaseResponse;
import com.elnetia.plugin.myfavorite.util.MyFavoriteTypeEnum;
import com.elnetia.plugin.elmelio.data.FavoriteSport;
import com.elnetia.plugin.elmelio.data.FavoriteSummary;
import com.elnetia.plugin.elmelio.data.FavoriteTournament;
import com.elnetia.plugin.elmelio.data.MyFavoriteLeague;
import com.elnetia.plugin.elmelio.data.MyFavoriteSport;
import com.elnetia.plugin.elmelio.data.PostSportId;

import api.BetApi;

import ek.FavoriteEvent;
import favoriteedit.LeagueSelection;

import favoriteloader.FavoriteLeagueSaver;
import gk.FavoriteSportRepository;
import gk.FavoriteSummaryRepository;

import hk.FavoriteAction;
import favoritetype.FavoriteSettingType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lk.FavoriteItem;
import lk.SelectedItem;

import retrofit2.Call;

import ub.ErrorState;
import ub.FavoriteResult;
import ub.LoadingState2;
import ub.ResultSuccess;

import network.ApiClient;

public class MyFavoriteEditLeagueViewModel extends BaseFavoriteViewModel implements Observer<FavoriteResult> {

    /**
     * Raw results written by the repositories and the saver; they are only inputs, and the UI sees
     * their derived values through liveResult.
     */
    private MutableLiveData<FavoriteResult> leagueSource = new MutableLiveData();
    private MutableLiveData<FavoriteResult> summarySource = new MutableLiveData();
    private MutableLiveData<FavoriteResult> favoriteSource = new MutableLiveData();

    /**
     * Both maps are replaced wholesale by the summary's maps on each successful combine;
     * sportRefMapping supplies the starting per-sport tournament counts.
     */
    private Map<String, FavoriteSport> sportRefMapping = new LinkedHashMap();
    private Map<String, FavoriteTournament> tournamentRefMapping = new LinkedHashMap();
    private BetApi api = ApiClient.ApiClientHolder.getApi();
    /**
     * Single mutable state object shared by every emission: each ResultSuccess wraps this same
     * instance, so earlier results also show later edits.
     */
    private LeagueSelection selection = new LeagueSelection();
    private FavoriteSummaryRepository sportLoader;
    private FavoriteSportRepository leagueLoader;
    private FavoriteLeagueSaver favoriteSaver;
    private LiveData<FavoriteResult> combinedResult;
    private LiveData<FavoriteResult> mappedResult;

    public MyFavoriteEditLeagueViewModel(Application application) {
        super(application);
        this.sportLoader = new FavoriteSummaryRepository(application, summarySource);
        this.leagueLoader = new FavoriteSportRepository(application, leagueSource);
        this.favoriteSaver = new FavoriteLeagueSaver(favoriteSource);

        // Merges the two source results through combineResults, so a loading or failing state on
        // either side decides the combined state.
        combinedResult = LiveDataExtensions.combine(leagueSource, summarySource, (leagueResult, summaryResult) -> combineResults(leagueResult, summaryResult));
        // switchMap swaps in a new inner LiveData for each favoriteSource value; mapResult returns
        // a fresh MutableLiveData that already holds its result, so the value is delivered at
        // once.
        mappedResult = Transformations.switchMap(favoriteSource, result -> {
            return mapResult(result);
        });
        // observeForever is not bound to a lifecycle, so these registrations keep both chains
        // active without any UI observer; onCleared removes them.
        combinedResult.observeForever(this);
        mappedResult.observeForever(this);
    }

    /**
     * Unselects every tournament of one sport: each item's id is removed from
     * selectedTournamentIds, and its selected flag is then recomputed, which leaves it false.
     * Returns without change on a null sportId or when leagueItems has no list for that sport;
     * tournaments of other sports are untouched.
     */
    private void clearSportTournaments(String sportId) {
        if (sportId == null) {
            return;
        }

        if (selection.leagueItems == null || selection.leagueItems.get(sportId) == null) {
            return;
        }

        for (FavoriteItem favoriteItem : selection.leagueItems.get(sportId)) {
            if (selection.selectedTournamentIds.contains(favoriteItem.id)) {
                selection.selectedTournamentIds.remove(favoriteItem.id);
            }
            favoriteItem.selected = selection.selectedTournamentIds.contains(favoriteItem.id);
        }
    }

    /**
     * Loading wins: if either side is LoadingState2 the result is loading. Only two ResultSuccess
     * values produce data, and any other mix, including a missing value, yields ErrorState.
     * Example: loading plus error gives loading; success plus error gives error.
     */
    private FavoriteResult combineResults(FavoriteResult leagueResult, FavoriteResult summaryResult) {
        if (leagueResult instanceof LoadingState2 || summaryResult instanceof LoadingState2) {
            return new LoadingState2();
        } else if (leagueResult instanceof ResultSuccess && summaryResult instanceof ResultSuccess) {
            List<MyFavoriteSport> leagues = (List<MyFavoriteSport>) ((ResultSuccess) leagueResult).data;
            FavoriteSummary summary = (FavoriteSummary) ((ResultSuccess) summaryResult).data;
            sportRefMapping = summary.getSportRefMapping();
            tournamentRefMapping = summary.getTournamentRefMapping();

            List<String> leagueSports = new ArrayList<>();
            List<MyFavoriteSport> selectedSports = new ArrayList<>();

            // Only sports whose leagueSettingType equals FavoriteSettingType.LEAGUE are kept. Each
            // kept sport's count is the size of the summary's tournament list for it, so a sport
            // listing 4 tournaments starts at 4. A sport absent from sportRefMapping keeps any
            // earlier count.
            for (MyFavoriteSport selectedSport : leagues) {
                if (TextUtils.equals(selectedSport.leagueSettingType, FavoriteSettingType.LEAGUE.toString())) {
                    leagueSports.add(selectedSport.id);
                    selectedSports.add(selectedSport);
                    FavoriteSport ref = sportRefMapping.get(selectedSport.id);

                    if (ref != null) {
                        selection.tournamentCounts.put(selectedSport.id, ref.tournaments != null ? ref.tournaments.size() : 0);
                    }
                }
            }

            // Sports and selected ids are rebuilt from scratch, so local edits not yet saved are
            // lost whenever both sources emit successfully again.
            selection.sports.clear();
            selection.sports.addAll(selectedSports);
            selection.selectedTournamentIds.clear();

            // Every tournament in the summary starts as selected, whichever sport it belongs to.
            for (FavoriteTournament favoriteTournament : tournamentRefMapping.values()) {
                selection.selectedTournamentIds.add(favoriteTournament.tournamentId);
            }

            PostSportId postSportId = new PostSportId();
            postSportId.sportIds = leagueSports;

            // Requests the tournaments of the league-mode sports through the saver built on
            // favoriteSource, whose values reach mapResult. The selection is returned now, before
            // leagueItems is rebuilt.
            favoriteSaver.fetch(postSportId);
            return new ResultSuccess<>(selection);
        } else {
            return new ErrorState();
        }
    }

    /**
     * Applies the same state mapping as combineResults to the tournament list: loading and error
     * pass through, and success rebuilds leagueItems and publishes the selection.
     */
    private LiveData mapResult(FavoriteResult result) {
        if (result instanceof LoadingState2) {
            return new MutableLiveData<>(new LoadingState2());
        } else if (result instanceof ResultSuccess) {
            List<MyFavoriteLeague> leagues = (List<MyFavoriteLeague>) ((ResultSuccess) result).data;
            buildLeagueMap(leagues);
            return new MutableLiveData<>(new ResultSuccess<>(selection));
        } else {
            return new MutableLiveData<>(new ErrorState());
        }
    }

    /**
     * Clears selection.leagueItems and groups the tournaments by sportId into it; each item starts
     * selected when its tournamentId is in selectedTournamentIds. Example: A and B of sport 1 and
     * C of sport 2 give {1: [A, B], 2: [C]}. The returned map is the same object as
     * selection.leagueItems.
     */
    private Map<String, List<FavoriteItem>> buildLeagueMap(List<MyFavoriteLeague> leagues) {
        selection.leagueItems.clear();

        for (MyFavoriteLeague league : leagues) {
            if (selection.leagueItems.get(league.sportId) != null) {
                List<FavoriteItem> favoriteItemList = selection.leagueItems.get(league.sportId);
                if (favoriteItemList == null) {
                    favoriteItemList = new ArrayList<>();
                }
                favoriteItemList.add(new FavoriteItem(MyFavoriteTypeEnum.LEAGUE, league, league.tournamentId, selection.selectedTournamentIds.contains(league.tournamentId), league.tournamentName, league.categoryName, league.iconUrl, null));
            } else {
                List<FavoriteItem> favoriteItems = new ArrayList<>();
                favoriteItems.add(new FavoriteItem(MyFavoriteTypeEnum.LEAGUE, league, league.tournamentId, selection.selectedTournamentIds.contains(league.tournamentId), league.tournamentName, league.categoryName, league.iconUrl, null));
                selection.leagueItems.put(league.sportId, favoriteItems);
            }
        }
        return selection.leagueItems;
    }

    /**
     * Sets the selected flag on every item in the sport's list whose id matches; it expects
     * leagueItems to hold a list for sportId.
     */
    private void setTournamentChecked(String sportId, String tournamentId, boolean checked) {
        for (FavoriteItem favoriteItem : selection.leagueItems.get(sportId)) {
            if (TextUtils.equals(favoriteItem.id, tournamentId)) {
                favoriteItem.selected = checked;
            }
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        combinedResult.removeObserver(this);
        mappedResult.removeObserver(this);
    }

    /**
     * Starts both loads: the summary and the sports list are requested, and their results arrive
     * through summarySource and leagueSource.
     */
    @Override
    public void stopLoaders() {
        sportLoader.loadSummary();
        leagueLoader.loadSports();
    }

    @Override
    protected Call<BaseResponse<Object>> buildRequest() {
        return api.saveFavoriteTournaments(new ArrayList<>(selection.selectedTournamentIds));
    }

    @Override
    public void handleEvent(FavoriteEvent event) {
        // CLEAR carries a sport id; it unselects that sport's tournaments and resets the sport's
        // count to 0.
        if (event.action == FavoriteAction.CLEAR) {
            String sportId = (String) event.data;
            clearSportTournaments(sportId);
            selection.tournamentCounts.put(sportId, 0);
            liveResult.setValue(new ResultSuccess<>(selection));
        } else if (event.action == FavoriteAction.SELECT) {
            SelectedItem selectedItem = (SelectedItem) event.data;
            int count = selection.tournamentCounts.get(selectedItem.sportId) != null ? selection.tournamentCounts.get(selectedItem.sportId) : 0;
            selection.tournamentCounts.put(selectedItem.sportId, count + 1);
            selection.selectedTournamentIds.add(selectedItem.item.id);
            setTournamentChecked(selectedItem.sportId, selectedItem.item.id, true);
            liveResult.setValue(new ResultSuccess<>(selection));
        } else if (event.action == FavoriteAction.UN_SELECT) {
            SelectedItem selectedItem = (SelectedItem) event.data;
            int count = selection.tournamentCounts.get(selectedItem.sportId) != null ? selection.tournamentCounts.get(selectedItem.sportId) : 0;
            selection.tournamentCounts.put(selectedItem.sportId, count - 1);
            selection.selectedTournamentIds.remove(selectedItem.item.id);
            setTournamentChecked(selectedItem.sportId, selectedItem.item.id, false);
            liveResult.setValue(new ResultSuccess<>(selection));
        }
    }

    @Override
    public void onChanged(FavoriteResult favoriteResult) {
        liveResult.setValue(favoriteResult);
    }
}
