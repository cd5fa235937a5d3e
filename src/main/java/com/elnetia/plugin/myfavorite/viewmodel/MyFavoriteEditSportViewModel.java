/*
 * Builds the editable list of favourite sports by joining two loads: the full sport list and the
 * user's saved summary. Each repository writes into its own MutableLiveData. The two are combined
 * into one result, and an observer forwards that result into liveResult. The resulting FavoriteSEI
 * holds both the item list and the selected id collection. handleEvent edits those ids and
 * re-flags the items, and buildRequest posts the ids.
 */
package com.elnetia.plugin.myfavorite.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.dorrimex.android.common.extensions.LiveDataExtensions;
import com.elnetia.android.data.BaseResponse;
import com.elnetia.plugin.myfavorite.util.MyFavoriteTypeEnum;
import com.elnetia.plugin.elmelio.data.FavoriteSport;
import com.elnetia.plugin.elmelio.data.FavoriteSummary;
import com.elnetia.plugin.elmelio.data.MyFavoriteSport;

import ek.FavoriteEvent;
import ek.FavoriteSEI;

import gk.FavoriteSportRepository;
import gk.FavoriteSummaryRepository;

import hk.FavoriteAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import lk.FavoriteItem;
import lk.SelectedItem;

import retrofit2.Call;

import ub.ErrorState;
import ub.FavoriteResult;
import ub.LoadingState2;
import ub.ResultSuccess;

import network.ApiClient;

import api.BetApi;

/**
 * 请求用户可选的sport列表接口和用户已选的id列表接口，合并后用于编辑。
 */
public class MyFavoriteEditSportViewModel extends BaseFavoriteViewModel {

    /**
     * Receives sportRepository's output, which combineResults reads as the list of
     * MyFavoriteSport; selectionResult below receives summaryRepository's output, which is read as
     * a FavoriteSummary.
     */
    private MutableLiveData<FavoriteResult> summaryResult = new MutableLiveData<>();
    private MutableLiveData<FavoriteResult> selectionResult = new MutableLiveData<>();
    private HashMap<String, FavoriteSport> sportRefMapping = new LinkedHashMap();

    private BetApi betApi = ApiClient.ApiClientHolder.getBetApi();
    /**
     * Shared state for the screen: every ResultSuccess emitted here wraps this same instance, so
     * the ids and items change in place rather than being replaced.
     */
    private FavoriteSEI sportSelection = new FavoriteSEI();

    private FavoriteSummaryRepository summaryRepository;
    private FavoriteSportRepository sportRepository;

    private LiveData<FavoriteResult> combinedResult;
    private Observer<FavoriteResult> combinedObserver;

    public MyFavoriteEditSportViewModel(Application application) {
        super(application);
        summaryRepository = new FavoriteSummaryRepository(application, selectionResult);
        sportRepository = new FavoriteSportRepository(application, summaryResult);
        combinedResult = LiveDataExtensions.combine(summaryResult, selectionResult,
                (summary, selection) -> combineResults(summary, selection));
        // Forwards every combined emission to liveResult. Registered with observeForever, so it stays
        // attached until onCleared removes it.
        combinedObserver = new Observer<FavoriteResult>() {
            @Override
            public void onChanged(FavoriteResult favoriteResult) {
                liveResult.setValue(favoriteResult);
            }
        };
        combinedResult.observeForever(combinedObserver);
    }

    /**
     * Re-syncs each item's selected flag with selectedIds. The items are the ones already handed
     * to liveResult, so the next emission shows the change.
     */
    private void updateSelectedFlags() {
        List<FavoriteItem> sports = sportSelection.sportItems;
        if (sports != null) {
            for (FavoriteItem item : sports) {
                item.selected = sportSelection.selectedIds.contains(item.id);
            }
        }
    }

    /**
     * Loading on either side wins, so the screen shows loading until both loads finish. The two
     * are merged only when both succeed; any other pairing, including a null from a side that has
     * not yet emitted, becomes ErrorState. Saved ids are added to selectedIds rather than
     * substituted, so ids already there stay. Example: saved ids 1 and 3 with sports 1, 2 and 3
     * give items flagged true, false and true.
     */
    private FavoriteResult combineResults(FavoriteResult summary, FavoriteResult selection) {
        if (summary instanceof LoadingState2 || selection instanceof LoadingState2) {
            return new LoadingState2();
        }

        if (summary instanceof ResultSuccess && selection instanceof ResultSuccess) {
            List<MyFavoriteSport> sports = (List<MyFavoriteSport>) ((ResultSuccess) summary).data;
            sportRefMapping = ((FavoriteSummary) ((ResultSuccess) selection).data)
                    .getSportRefMapping();
            for (FavoriteSport item : sportRefMapping.values()) {
                sportSelection.selectedIds.add(item.id);
            }
            sportSelection.sportItems = buildSportItems(sports);
            return new ResultSuccess<>(sportSelection);
        }

        return new ErrorState();
    }

    /**
     * Writes the selected flag back onto each source MyFavoriteSport as well as into the new
     * FavoriteItem, so both agree with selectedIds at build time; item order follows the incoming
     * list.
     */
    private List<FavoriteItem> buildSportItems(List<MyFavoriteSport> sportList) {
        List<FavoriteItem> sports = new ArrayList<>();
        for (MyFavoriteSport item : sportList) {
            item.selected = sportSelection.selectedIds.contains(item.id);
            sports.add(new FavoriteItem(MyFavoriteTypeEnum.SPORT, item.id,
                    item.selected, item.name, item.iconUrl, null));
        }
        return sports;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        combinedResult.removeObserver(combinedObserver);
    }

    @Override
    public void stopLoaders() {
        // Starts both loads; their results come back through selectionResult and summaryResult and
        // reach liveResult only via combineResults.
        summaryRepository.loadSummary();
        sportRepository.loadSports();
    }

    @Override
    protected Call<BaseResponse<Object>> buildRequest() {
        // Copies the ids into a new ArrayList, so the request body is a List snapshot of the
        // current selection.
        return betApi.saveFavoriteSports(new ArrayList<>(sportSelection.selectedIds));
    }

    @Override
    public void handleEvent(FavoriteEvent event) {
        if (event.action == FavoriteAction.CLEAR) {
            // Each action refreshes item flags explicitly after changing selectedIds.
            sportSelection.selectedIds.clear();
            updateSelectedFlags();
            liveResult.setValue(new ResultSuccess<>(sportSelection));
        } else if (event.action == FavoriteAction.SELECT) {
            // SELECT and UN_SELECT carry a SelectedItem whose inner item id is the sport id
            // matched against selectedIds.
            SelectedItem item = (SelectedItem) event.data;
            sportSelection.selectedIds.add(item.item.id);
            updateSelectedFlags();
            liveResult.setValue(new ResultSuccess<>(sportSelection));
        } else if (event.action == FavoriteAction.UN_SELECT) {
            SelectedItem item = (SelectedItem) event.data;
            sportSelection.selectedIds.remove(item.item.id);
            updateSelectedFlags();
            liveResult.setValue(new ResultSuccess<>(sportSelection));
        }
    }
}
