/*
 * Searches teams by text and keeps the user's favorite teams, grouped by tournament, until they
 * are saved. A search event posts the term through the search repository into searchSource, and
 * mapSearchResult turns each result into selectable items and a selected count that the observer
 * forwards to liveResult. Select, unselect and clear events edit selection.selectedTeams, which is
 * keyed by tournamentId, with the placeholder noSpecificLeague for teams without one. buildRequest
 * turns that map back into the list the save call takes. Selected teams persist across searches,
 * so a new result list shows earlier choices as selected.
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
import com.elnetia.plugin.elmelio.data.MyFavoriteTeam;
import com.elnetia.plugin.elmelio.data.MySelectedTeam;
import com.elnetia.plugin.elmelio.data.PostSearchTeam;

import ek.FavoriteEvent;
import favoriteedit.TeamSelection;

import favoriteloader.FavoriteSearchRepository;

import hk.FavoriteAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lk.FavoriteItem;

import retrofit2.Call;

import ub.ErrorState;
import ub.FavoriteResult;
import ub.LoadingState2;
import ub.ResultSuccess;

import network.ApiClient;

public class MyFavoriteEditSearchTeamViewModel extends BaseFavoriteViewModel {

    private MutableLiveData<FavoriteResult> searchSource = new MutableLiveData<>();
    /**
     * Shared by every emitted ResultSuccess, so each result carries this same instance and any
     * later edits to it.
     */
    private TeamSelection selection = new TeamSelection();
    private FavoriteSearchRepository searchLoader = new FavoriteSearchRepository(searchSource);
    private LiveData<FavoriteResult> searchResult;
    private Observer<FavoriteResult> resultObserver;

    public MyFavoriteEditSearchTeamViewModel(Application application) {
        super(application);
        // switchMap swaps in a new inner LiveData for each search result; mapSearchResult returns
        // one that already holds its value.
        searchResult = Transformations.switchMap(searchSource, result -> {
            return mapSearchResult(result);
        });
        // The observer is kept in a field so that onCleared can remove the same instance that
        // observeForever registered.
        resultObserver = new Observer<FavoriteResult>() {
            @Override
            public void onChanged(FavoriteResult teamResult) {
                liveResult.setValue(teamResult);
            }
        };
        searchResult.observeForever(resultObserver);
    }

    private void clearSelection() {
        if (selection.selectedTeams != null) {
            selection.selectedTeams.clear();
        }
    }

    /**
     * Empties selectedTeams and then recomputes every item's flag, which therefore turns false for
     * all items of the current result.
     */
    private void refreshSelection() {
        clearSelection();
        if (selection.teamItems != null) {
            for (FavoriteItem favoriteItem : selection.teamItems) {
                MyFavoriteTeam myFavoriteTeam = (MyFavoriteTeam) favoriteItem.data;
                favoriteItem.selected = isCompetitorSelected(myFavoriteTeam.tournamentId, myFavoriteTeam.competitorId);
            }
        }
    }

    /**
     * Looks up the tournament's entry and scans its competitor ids; callers pass the placeholder
     * key for teams without a tournament.
     */
    private boolean isCompetitorSelected(String tournamentId, String competitorId) {
        if (selection.selectedTeams != null && selection.selectedTeams != null) {
            MySelectedTeam selectedTeam = selection.selectedTeams.get(tournamentId);
            if (selectedTeam != null) {
                for (String id : selectedTeam.competitorIds) {
                    if (TextUtils.equals(competitorId, id)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Each successful search replaces teamItems but keeps selectedTeams, so the count also covers
     * teams picked in earlier searches.
     */
    private LiveData mapSearchResult(FavoriteResult result) {
        if (result instanceof LoadingState2) {
            return new MutableLiveData<>(new LoadingState2());
        } else if (result instanceof ResultSuccess) {
            List<MyFavoriteTeam> teams = (List<MyFavoriteTeam>) ((ResultSuccess) result).data;
            selection.teamItems = buildTeamItems(teams);
            selection.selectedCount = countSelected();
            return new MutableLiveData<>(new ResultSuccess<>(selection));
        } else {
            return new MutableLiveData<>(new ErrorState());
        }
    }

    private List<FavoriteItem> buildTeamItems(List<MyFavoriteTeam> myFavoriteTeams) {
        List<FavoriteItem> allTeamItems = new ArrayList<>();
        for (MyFavoriteTeam myFavoriteTeam : myFavoriteTeams) {
            // An empty tournamentId is looked up under noSpecificLeague, the key toggleTeam
            // stores, without changing the team data here.
            FavoriteItem myFavoriteTeamItem = new FavoriteItem(
                    MyFavoriteTypeEnum.SEARCH_TEAM,
                    myFavoriteTeam,
                    myFavoriteTeam.competitorId,
                    isCompetitorSelected(TextUtils.isEmpty(myFavoriteTeam.tournamentId) ? "noSpecificLeague" : myFavoriteTeam.tournamentId, myFavoriteTeam.competitorId),
                    myFavoriteTeam.competitorName, myFavoriteTeam.iconUrl, null);
            allTeamItems.add(myFavoriteTeamItem);
        }
        return allTeamItems;
    }

    /**
     * Copies out the entries that still hold competitors and resets the placeholder key to null on
     * each one. The MySelectedTeam objects are shared with selectedTeams, so the reset also shows
     * in the map's values. Example: {t1: [a], noSpecificLeague: [b], t2: []} gives t1 with [a] and
     * a null tournament with [b]. If anything throws, the input list is returned unfiltered.
     */
    private ArrayList<MySelectedTeam> filterSelectedTeams(ArrayList<MySelectedTeam> selectedTeams) {
        try {
            ArrayList<MySelectedTeam> selectedList = new ArrayList<>();
            for (MySelectedTeam selectedTeam : selectedTeams) {
                if (TextUtils.equals(selectedTeam.tournamentId, "noSpecificLeague")) {
                    // If the tournamentId is 'noSpecificLeague', it will be reset to null.
                    selectedTeam.tournamentId = null;
                }

                if (selectedTeam.competitorIds.size() > 0) {
                    selectedList.add(selectedTeam);
                }
            }
            return selectedList;
        } catch (Exception e) {
            return selectedTeams;
        }
    }

    /**
     * favoriteItem.selected already holds the new state when the event arrives. Either way, an
     * empty tournamentId on the team data is rewritten to the placeholder, so the same team always
     * maps to the same key.
     */
    private void toggleTeam(FavoriteItem favoriteItem) {
        MyFavoriteTeam myFavoriteTeam = (MyFavoriteTeam) favoriteItem.data;
        if (favoriteItem.selected) {
            // Teams without a tournament are grouped under a placeholder key.
            if (TextUtils.isEmpty(myFavoriteTeam.tournamentId)) {
                myFavoriteTeam.tournamentId = "noSpecificLeague";
            }

            // The first team for a key creates its entry with a one-element list; later teams are
            // appended to the existing list.
            if (selection.selectedTeams.get(myFavoriteTeam.tournamentId) == null) {
                List<String> ids = new ArrayList<>();
                MySelectedTeam selectedTeam = new MySelectedTeam();
                ids.add(myFavoriteTeam.competitorId);
                selectedTeam.tournamentId = myFavoriteTeam.tournamentId;
                selectedTeam.competitorIds = ids;
                selection.selectedTeams.put(myFavoriteTeam.tournamentId, selectedTeam);
            } else {
                selection.selectedTeams.get(myFavoriteTeam.tournamentId).competitorIds.add(myFavoriteTeam.competitorId);
                selection.selectedTeams.put(myFavoriteTeam.tournamentId, selection.selectedTeams.get(myFavoriteTeam.tournamentId));
            }
        } else {
            if (TextUtils.isEmpty(myFavoriteTeam.tournamentId)) {
                myFavoriteTeam.tournamentId = "noSpecificLeague";
            }

            // Removes every id equal to the item id, which buildTeamItems set to the competitorId;
            // an entry for the key must already exist.
            Iterator<String> iterator = selection.selectedTeams.get(myFavoriteTeam.tournamentId).competitorIds.iterator();
            while (iterator.hasNext()) {
                String id = iterator.next();
                if (TextUtils.equals(id, favoriteItem.id)) {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        searchResult.removeObserver(resultObserver);
    }

    @Override
    protected Call<BaseResponse<Object>> buildRequest() {
        // Builds the list from the current map values and filters it within the same call.
        ArrayList<MySelectedTeam> selectedTeams = new ArrayList(selection.selectedTeams.values());
        return ApiClient.ApiClientHolder.getApi().saveFavoriteTeams(filterSelectedTeams(selectedTeams));
    }

    @Override
    public void handleEvent(FavoriteEvent event) {
        // SELECT and UN_SELECT carry the FavoriteItem itself and both go to toggleTeam, which
        // reads the new state from the item.
        if (event.action == FavoriteAction.SELECT || event.action == FavoriteAction.UN_SELECT) {
            FavoriteItem favoriteItem = (FavoriteItem) event.data;
            toggleTeam(favoriteItem);
            selection.selectedCount = countSelected();
            liveResult.setValue(new ResultSuccess<>(selection));
        } else if (event.action == FavoriteAction.SEARCH) {
            String searchKey = (String) event.data;
            searchTeams(searchKey);
        } else if (event.action == FavoriteAction.CLEAR) {
            refreshSelection();
            selection.selectedCount = countSelected();
            liveResult.setValue(new ResultSuccess<>(selection));
        }
    }

    /**
     * Sums the competitor lists over all tournaments: {t1: [a, b], noSpecificLeague: [c]} gives 3.
     * An exception stops the sum, and the partial total is returned.
     */
    public int countSelected() {
        int countSelected = 0;
        try {
            for (String tournamentId : selection.selectedTeams.keySet()) {
                countSelected += selection.selectedTeams.get(tournamentId).competitorIds.size();
            }
        } catch (Exception e) {
        }
        return countSelected;
    }

    /**
     * The repository was built on searchSource, so results reach mapSearchResult through it rather
     * than being returned here.
     */
    public void searchTeams(String searchKey) {
        PostSearchTeam postSearchTeam = new PostSearchTeam();
        postSearchTeam.searchTerm = searchKey;
        searchLoader.fetch(postSearchTeam);
    }
}
