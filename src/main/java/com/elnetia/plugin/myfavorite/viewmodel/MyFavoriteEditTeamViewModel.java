/*
 * Edits the user's favourite teams, grouped by tournament (league). A summary load yields the
 * saved tournaments, which become the selection map, the league tabs and the current league; the
 * teams of that league are then requested, and a team search runs on its own stream. Each of the
 * three repository outputs goes through a switchMap that rewrites the shared TeamState and
 * re-emits it. This class observes all three streams and copies every value into liveResult.
 * Events change the selection map and counts in place, and buildRequest posts the map's non-empty
 * groups.
 */
package com.elnetia.plugin.myfavorite.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.elnetia.android.data.BaseResponse;
import com.elnetia.plugin.myfavorite.util.MyFavoriteTypeEnum;
import com.elnetia.plugin.elmelio.data.FavoriteSummary;
import com.elnetia.plugin.elmelio.data.FavoriteTeam;
import com.elnetia.plugin.elmelio.data.FavoriteTournament;
import com.elnetia.plugin.elmelio.data.MyFavoriteTeam;
import com.elnetia.plugin.elmelio.data.MySelectedTeam;
import com.elnetia.plugin.elmelio.data.PostSearchTeam;

import ek.FavoriteEvent;
import ek.TeamState;

import gk.FavoriteSummaryRepository;
import gk.FavoriteTeamRepository;

import hk.FavoriteAction;
import hk.FavoriteItemComparator;
import hk.FavoriteSortHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lk.FavoriteItem;
import lk.FavoriteLeagueItem;

import retrofit2.Call;

import ub.ErrorState;
import ub.FavoriteResult;
import ub.LoadingState2;
import ub.ResultSuccess;

import network.ApiClient;

/**
 * Edits favourite teams grouped by tournament. Summary, team-list and search results each flow
 * through their own switchMap into liveResult via this observer.
 */
public class MyFavoriteEditTeamViewModel
        extends BaseFavoriteViewModel
        implements Observer<FavoriteResult> {

    /**
     * Written by tournamentRepository; each success rebuilds the selection map and league list
     * from the saved summary.
     */
    private MutableLiveData<FavoriteResult> summaryResult = new MutableLiveData<>();
    /**
     * teamResult carries the teams of one league and competitorResult carries search hits;
     * teamRepository fills both.
     */
    private MutableLiveData<FavoriteResult> teamResult = new MutableLiveData<>();
    private MutableLiveData<FavoriteResult> competitorResult = new MutableLiveData<>();

    /**
     * Single mutable state object; every ResultSuccess emitted by this class wraps this same
     * instance.
     */
    private TeamState teamState = new TeamState();
    private Map<String, FavoriteTournament> tournamentRefMapping = new LinkedHashMap<>();

    private FavoriteSummaryRepository tournamentRepository;
    private FavoriteTeamRepository teamRepository;

    private LiveData<FavoriteResult> tournamentItems;
    private LiveData<FavoriteResult> teamItems;
    private LiveData<FavoriteResult> searchItems;

    public MyFavoriteEditTeamViewModel(Application application) {
        super(application);
        tournamentRepository = new FavoriteSummaryRepository(application, summaryResult);
        teamRepository = new FavoriteTeamRepository(teamResult, competitorResult);

        // Each switchMap returns a fresh MutableLiveData that already holds one value, so each
        // upstream emission yields one downstream value; the changes to teamState are made inside
        // the mapping functions.
        tournamentItems = Transformations.switchMap(summaryResult,
                result -> buildTournamentResult(application, result));
        teamItems = Transformations.switchMap(teamResult,
                result -> buildTeamResult(result));
        searchItems = Transformations.switchMap(competitorResult,
                result -> buildSearchResult(result));

        // Registered with observeForever and this class as observer, so all three streams write
        // liveResult and the latest emission wins; onCleared removes these registrations.
        tournamentItems.observeForever(this);
        teamItems.observeForever(this);
        searchItems.observeForever(this);
    }

    /**
     * Looks first in the list stored under tournamentId. A team with an empty tournamentId is also
     * looked for in every tournament, so a search hit with no league can still show as selected.
     * Example: competitor c1 saved under t9 and asked about with tournamentId "" is found by the
     * second loop. Any exception yields false.
     */
    private boolean isCompetitorSelected(String tournamentId, String competitorId) {
        try {
            MySelectedTeam selectedTeam = teamState.selectedTeams.get(tournamentId);
            if (selectedTeam != null) {
                for (String id : selectedTeam.competitorIds) {
                    if (TextUtils.equals(competitorId, id)) {
                        return true;
                    }
                }
            }

            if (TextUtils.isEmpty(tournamentId)) {
                for (MySelectedTeam item : teamState.selectedTeams.values()) {
                    if (item != null) {
                        for (String id : item.competitorIds) {
                            if (TextUtils.equals(competitorId, id)) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Order matters here: the selection map is rebuilt before the count and the league items, and
     * a league is chosen before requestTeams. The previously chosen league is kept only while it
     * is non-empty and FavoriteSortHelper.hasLeague accepts it; otherwise the first league becomes
     * current. With no leagues, no team request is made.
     */
    private LiveData buildTournamentResult(Application application, FavoriteResult result) {
        if (result instanceof LoadingState2) {
            return new MutableLiveData<FavoriteResult>(new LoadingState2());
        }

        if (result instanceof ResultSuccess) {
            FavoriteSummary summary = (FavoriteSummary) ((ResultSuccess) result).data;
            tournamentRefMapping = summary.getTournamentRefMapping();
            teamState.selectedTeams = toSelectedTeams(tournamentRefMapping);
            teamState.selectedCount = countSelectedCompetitors();
            teamState.leagueItems = buildLeagueItems();
            List<FavoriteLeagueItem> leagues = teamState.leagueItems;
            if (leagues != null && leagues.size() > 0) {
                if (!TextUtils.isEmpty(teamState.selectedLeagueId) &&
                        FavoriteSortHelper.hasLeague(application, teamState.selectedLeagueId)) {
                    highlightSelectedLeague();
                } else {
                    teamState.selectedLeagueId = teamState.leagueItems.get(0).leagueId;
                }
                requestTeams(teamState.selectedLeagueId);
            }
            return new MutableLiveData<FavoriteResult>(new ResultSuccess<>(teamState));
        }
        return new MutableLiveData<FavoriteResult>(new ErrorState());
    }

    /**
     * Only a success replaces competitorItems; loading and error results leave the previous list
     * in teamState. Selected flags come from the selection map as it stands when the list arrives.
     */
    private LiveData buildTeamResult(FavoriteResult result) {
        if (result instanceof LoadingState2) {
            return new MutableLiveData<FavoriteResult>(new LoadingState2());
        }
        if (result instanceof ResultSuccess) {
            teamState.competitorsLoaded = false;
            List<MyFavoriteTeam> data = (List<MyFavoriteTeam>) ((ResultSuccess) result).data;
            teamState.competitorItems = buildCompetitorItems(data);
            return new MutableLiveData<FavoriteResult>(new ResultSuccess<>(teamState));
        }

        return new MutableLiveData<FavoriteResult>(new ErrorState());
    }

    private LiveData buildSearchResult(FavoriteResult result) {
        if (result instanceof LoadingState2) {
            return new MutableLiveData<FavoriteResult>(new LoadingState2());
        }
        if (result instanceof ResultSuccess) {
            List<MyFavoriteTeam> data = (List<MyFavoriteTeam>) ((ResultSuccess) result).data;
            teamState.searchItems = buildSearchItems(data);
            return new MutableLiveData<FavoriteResult>(new ResultSuccess<>(teamState));
        }

        return new MutableLiveData<FavoriteResult>(new ErrorState());
    }

    /**
     * The item id is the competitorId, which updateSelection later compares with stored ids. The
     * list is sorted with FavoriteItemComparator, unlike search results, which keep server order.
     */
    private List<FavoriteItem> buildCompetitorItems(List<MyFavoriteTeam> data) {
        List<FavoriteItem> competitors = new ArrayList<>();
        for (MyFavoriteTeam item : data) {
            // 注意，这里tournamentId可能为空，id使用competitorId
            boolean selected = isCompetitorSelected(item.tournamentId, item.competitorId);
            competitors.add(new FavoriteItem(MyFavoriteTypeEnum.TEAM, item, item.competitorId, selected,
                    item.competitorName, item.iconUrl, null));
        }
        Collections.sort(competitors, new FavoriteItemComparator());
        return competitors;
    }

    /**
     * Builds search rows with the ACTION_BAR_SEARCH_TEAM type and no icon argument; each row's
     * selection is worked out the same way as for league teams.
     */
    private List<FavoriteItem> buildSearchItems(List<MyFavoriteTeam> data) {
        List<FavoriteItem> competitors = new ArrayList<>();
        for (MyFavoriteTeam item : data) {
            // 注意，这里tournamentId可能为空，id使用competitorId
            boolean selected = isCompetitorSelected(item.tournamentId, item.competitorId);
            competitors.add(new FavoriteItem(MyFavoriteTypeEnum.ACTION_BAR_SEARCH_TEAM,
                    item, item.competitorId, selected, item.competitorName, null));
        }

        return competitors;
    }

    /**
     * Sets selected on the leagues whose id equals leagueId and clears it on the rest;
     * highlightSelectedLeague does the same using teamState.selectedLeagueId.
     */
    private void markSelectedLeague(String leagueId) {
        for (FavoriteLeagueItem item : teamState.leagueItems) {
            if (TextUtils.equals(leagueId, item.leagueId)) {
                item.selected = true;
            } else {
                item.selected = false;
            }
        }
    }

    /**
     * Selecting appends competitorId to the tournament's list and creates the entry the first time
     * that tournament is used. Unselecting removes every matching id from that tournament. When
     * tournamentId is empty, the id is also removed from all tournaments, because no owning league
     * is known. selectedCount is then recomputed from the whole map.
     */
    private void updateSelection(FavoriteItem item) {
        MyFavoriteTeam favoriteTeam = (MyFavoriteTeam) item.data;
        if (item.selected) {
            if (teamState.selectedTeams.get(favoriteTeam.tournamentId) == null) {
                List<String> competitors = new ArrayList<>();
                MySelectedTeam selectedTeam = new MySelectedTeam();
                competitors.add(favoriteTeam.competitorId);
                selectedTeam.tournamentId = favoriteTeam.tournamentId;
                selectedTeam.competitorIds = competitors;
                teamState.selectedTeams.put(selectedTeam.tournamentId, selectedTeam);
            } else {
                teamState.selectedTeams.get(favoriteTeam.tournamentId).competitorIds.add(
                        favoriteTeam.competitorId);
                teamState.selectedTeams.put(favoriteTeam.tournamentId,
                        teamState.selectedTeams.get(favoriteTeam.tournamentId));
            }
        } else {
            MySelectedTeam selectedTeam = teamState.selectedTeams.get(favoriteTeam.tournamentId);
            if (selectedTeam != null) {
                Iterator<String> iterator = selectedTeam.competitorIds.iterator();
                while (iterator.hasNext()) {
                    // item.id holds the competitorId, as set when the FavoriteItem was built.
                    if (TextUtils.equals(iterator.next(), item.id)) {
                        iterator.remove();
                    }
                }
            }

            // 注意，这里tournamentId可能为空，此时从所有league中移除
            if (TextUtils.isEmpty(favoriteTeam.tournamentId)) {
                for (MySelectedTeam item2 : teamState.selectedTeams.values()) {
                    if (item2 != null) {
                        Iterator<String> iterator = item2.competitorIds.iterator();
                        while (iterator.hasNext()) {
                            if (TextUtils.equals(iterator.next(), item.id)) {
                                iterator.remove();
                            }
                        }
                    }
                }
            }
        }

        teamState.selectedCount = countSelectedCompetitors();
    }

    /**
     * Copies each league's selected-team count from the map; a league with no map entry keeps its
     * previous teamCount.
     */
    private void refreshCompetitorCounts() {
        for (FavoriteLeagueItem leagueItem : teamState.leagueItems) {
            MySelectedTeam selectedTeam = teamState.selectedTeams.get(leagueItem.leagueId);
            if (selectedTeam != null) {
                leagueItem.teamCount = selectedTeam.competitorIds != null
                        ? selectedTeam.competitorIds.size() : 0;
            }
        }
    }

    /**
     * Re-derives flags for the loaded league teams; a team picked from search may also appear in
     * this list.
     */
    private void refreshSelectedFlags() {
        for (FavoriteItem item : teamState.competitorItems) {
            MyFavoriteTeam team = (MyFavoriteTeam) item.data;
            item.selected = isCompetitorSelected(team.tournamentId, team.competitorId);
        }
    }

    /**
     * The same update as refreshCompetitorCounts, limited to one league.
     */
    private void refreshLeagueCount(String leagueId) {
        for (FavoriteLeagueItem item : teamState.leagueItems) {
            if (TextUtils.equals(leagueId, item.leagueId)) {
                MySelectedTeam selectedTeam = teamState.selectedTeams.get(leagueId);
                if (selectedTeam != null) {
                    item.teamCount = selectedTeam.competitorIds != null
                            ? selectedTeam.competitorIds.size() : 0;
                }
            }
        }
    }

    private void highlightSelectedLeague() {
        for (FavoriteLeagueItem item : teamState.leagueItems) {
            if (TextUtils.equals(item.leagueId, teamState.selectedLeagueId)) {
                item.selected = true;
            } else {
                item.selected = false;
            }
        }
    }

    /**
     * Sets the displayed count to zero without touching the selection map;
     * removeTournamentSelection clears the map side.
     */
    private void resetLeagueCount(String leagueId) {
        for (FavoriteLeagueItem item : teamState.leagueItems) {
            if (TextUtils.equals(leagueId, item.leagueId)) {
                item.teamCount = 0;
            }
        }
    }

    /**
     * Drops the whole tournament entry, then re-flags the loaded teams so that rows of that league
     * become unselected.
     */
    private void removeTournamentSelection(String tournamentId) {
        if (teamState.selectedTeams != null) {
            teamState.selectedTeams.remove(tournamentId);
        }
        if (teamState.competitorItems != null) {
            for (FavoriteItem item : teamState.competitorItems) {
                MyFavoriteTeam team = (MyFavoriteTeam) item.data;
                item.selected = isCompetitorSelected(team.tournamentId, team.competitorId);
            }
        }
        teamState.selectedCount = countSelectedCompetitors();
    }

    /**
     * Creates one league item per tournament, in the mapping's iteration order, with teamCount
     * starting at the saved competitor count. The last constructor argument is true only for the
     * first entry. An exception stops the loop, and the items built so far are returned.
     */
    private List<FavoriteLeagueItem> buildLeagueItems() {
        List<FavoriteLeagueItem> leagues = new ArrayList<>();
        try {
            if (tournamentRefMapping.size() > 0) {
                boolean first = true;
                for (Map.Entry<String, FavoriteTournament> entry : tournamentRefMapping.entrySet()) {
                    FavoriteTournament tournament = entry.getValue();
                    FavoriteLeagueItem item = new FavoriteLeagueItem(tournament.tournamentId,
                            tournament.leagueName, tournament.categoryName,
                            tournament.competitors != null ? tournament.competitors.size() : 0,
                            first);
                    leagues.add(item);
                    first = false;
                }
            }
        } catch (Exception e) {
        }

        return leagues;
    }

    private void requestTeams(String tournamentId) {
        teamRepository.loadTeams(tournamentId);
    }

    /**
     * Removes tournaments whose lists are empty through the key-set iterator, which also removes
     * them from the map; an exception ends the pass quietly.
     */
    private void pruneEmptyTournaments() {
        try {
            Iterator<String> iterator = teamState.selectedTeams.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (teamState.selectedTeams.get(key).competitorIds.size() == 0) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Converts the saved summary into a map from tournamentId to MySelectedTeam, copying each
     * saved competitor id. A tournament with a null competitors list still gets an empty entry.
     * Keys keep the source's iteration order because the result is a LinkedHashMap.
     */
    private Map<String, MySelectedTeam> toSelectedTeams(Map<String, FavoriteTournament> teams) {
        Map<String, MySelectedTeam> selectedTeams = new LinkedHashMap<>();
        try {
            if (teams.size() > 0) {
                for (Map.Entry<String, FavoriteTournament> entry : teams.entrySet()) {
                    String tournamentId = entry.getKey();
                    MySelectedTeam selectedTeam = selectedTeams.get(tournamentId);

                    FavoriteTournament tournament = entry.getValue();
                    if (selectedTeam == null) {
                        selectedTeam = new MySelectedTeam();
                        selectedTeam.tournamentId = tournamentId;
                        selectedTeam.competitorIds = new ArrayList<>();
                    }
                    if (tournament.competitors != null) {
                        for (FavoriteTeam competitor : tournament.competitors) {
                            selectedTeam.competitorIds.add(competitor.competitorId);
                        }
                    }
                    selectedTeams.put(tournamentId, selectedTeam);
                }
            }
        } catch (Exception e) {
        }

        return selectedTeams;
    }

    @Override
    public void onChanged(FavoriteResult favoriteResult) {
        liveResult.setValue(favoriteResult);
    }

    /**
     * Results arrive on competitorResult and are mapped by buildSearchResult.
     */
    public void search(String keyword) {
        PostSearchTeam search = new PostSearchTeam();
        search.searchTerm = keyword;
        teamRepository.searchTeams(search);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        tournamentItems.removeObserver(this);
        teamItems.removeObserver(this);
        searchItems.removeObserver(this);
    }

    @Override
    public void stopLoaders() {
        // Starts the summary load; once it succeeds, buildTournamentResult issues the team
        // request.
        tournamentRepository.loadSummary();
    }

    /**
     * Pruning first keeps empty groups out of the body. Example: {t1: [a], t2: []} sends only t1's
     * group, holding one id.
     */
    @Override
    protected Call<BaseResponse<Object>> buildRequest() {
        pruneEmptyTournaments();
        List<MySelectedTeam> data = new ArrayList<>(teamState.selectedTeams.values());
        int competitorCount = 0;
        for (MySelectedTeam item : data) {
            competitorCount += item.competitorIds.size();
        }
        if (competitorCount == 0) {
            // 没有选中任何team时提交空列表
            data.clear();
        }
        return ApiClient.ApiClientHolder.getApi().saveFavoriteTeams(data);
    }

    /**
     * Most branches change teamState and then emit it. SELECT_LEAGUE, SEARCH and the refresh
     * actions only start a request, and its result arrives through the switchMaps.
     */
    @Override
    public void handleEvent(FavoriteEvent event) {
        if (event.action == FavoriteAction.SELECT_LEAGUE) {
            // Tapping the league that is already current does nothing, so no repeat team request
            // is made.
            if (TextUtils.equals(teamState.selectedLeagueId,
                    ((FavoriteLeagueItem) event.data).leagueId)) {
                return;
            }
            teamState.selectedLeagueId = ((FavoriteLeagueItem) event.data).leagueId;
            markSelectedLeague(((FavoriteLeagueItem) event.data).leagueId);
            requestTeams(((FavoriteLeagueItem) event.data).leagueId);
        } else if (event.action == FavoriteAction.SELECT
                || event.action == FavoriteAction.UN_SELECT) {
            updateSelection((FavoriteItem) event.data);
            // Only the current league's count is refreshed here.
            refreshLeagueCount(teamState.selectedLeagueId);
            liveResult.setValue(new ResultSuccess<>(teamState));
        } else if (event.action == FavoriteAction.SELECT_SEARCH
                || event.action == FavoriteAction.UN_SELECT_SEARCH) {
            updateSelection((FavoriteItem) event.data);
            // A search hit can belong to any league, so the flags of the loaded teams and every
            // league count are refreshed.
            refreshSelectedFlags();
            refreshCompetitorCounts();
            liveResult.setValue(new ResultSuccess<>(teamState));
        } else if (event.action == FavoriteAction.CLEAR) {
            // CLEAR affects only the current league; selections in other leagues stay.
            removeTournamentSelection(teamState.selectedLeagueId);
            resetLeagueCount(teamState.selectedLeagueId);
            liveResult.setValue(new ResultSuccess<>(teamState));
        } else if (event.action == FavoriteAction.SEARCH) {
            teamState.searchKeyword = (String) event.data;
            search(teamState.searchKeyword);
        } else if (event.action == FavoriteAction.CLEAR_KEYWORD) {
            teamState.searchKeyword = "";
            teamState.searchItems.clear();
            liveResult.setValue(new ResultSuccess<>(teamState));
        } else if (event.action == FavoriteAction.REFRESH_TEAM) {
            requestTeams(teamState.selectedLeagueId);
        }

        // Checked outside the chain above; it reloads the summary, which rebuilds the selection,
        // the leagues and the teams through buildTournamentResult.
        if (event.action == FavoriteAction.REFRESH_ALL_TEAM) {
            stopLoaders();
        }
    }

    /**
     * Sums the list sizes over all tournaments. Example: {t1: [a, b], t2: [c]} gives 3. On an
     * exception, the count reached so far is returned.
     */
    public int countSelectedCompetitors() {
        int count = 0;
        try {
            Set<String> competitors = teamState.selectedTeams.keySet();
            for (String id : competitors) {
                MySelectedTeam selectedTeam = teamState.selectedTeams.get(id);
                count += selectedTeam.competitorIds.size();
            }
        } catch (Exception e) {
        }

        return count;
    }
}
