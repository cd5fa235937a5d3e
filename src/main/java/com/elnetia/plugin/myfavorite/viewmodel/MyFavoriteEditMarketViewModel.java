/*
 * Keeps the user's favorite markets per sport and turns the edits into a save request. Two
 * repositories fill marketSource with the sport list and summarySource with the summary.
 * combineResults rebuilds the sports, seeds selectedMarkets from the summary's saved markets,
 * makes the first sport current and asks the market saver, built on favoriteSource, for that
 * sport's markets. Each favoriteSource value runs through mapResult, which rebuilds marketItems
 * with selected flags read from selectedMarkets. UI events edit selectedMarkets, and the chains
 * and the events all publish the same shared selection object to liveResult.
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
import com.elnetia.plugin.elmelio.data.FavoriteMarket;
import com.elnetia.plugin.elmelio.data.FavoriteMarketItem;
import com.elnetia.plugin.elmelio.data.FavoriteSport;
import com.elnetia.plugin.elmelio.data.FavoriteSummary;
import com.elnetia.plugin.elmelio.data.MyFavoriteMarket;
import com.elnetia.plugin.elmelio.data.MySelectedMarket;

import api.BetApi;

import ek.FavoriteEvent;
import favoriteedit.MarketSelection;

import favoriteloader.FavoriteMarketSaver;
import gk.FavoriteSportRepository;
import gk.FavoriteSummaryRepository;

import hk.FavoriteAction;

import java.util.ArrayList;
import java.util.Iterator;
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

public class MyFavoriteEditMarketViewModel extends BaseFavoriteViewModel implements Observer<FavoriteResult> {

    /**
     * Raw results from the two repositories and the saver; the UI only sees what the combine and
     * switchMap chains derive from them.
     */
    private MutableLiveData<FavoriteResult> marketSource = new MutableLiveData();
    private MutableLiveData<FavoriteResult> summarySource = new MutableLiveData();
    private MutableLiveData<FavoriteResult> favoriteSource = new MutableLiveData();
    private Map<String, FavoriteSport> sportRefMapping = new LinkedHashMap();
    private BetApi api = ApiClient.ApiClientHolder.getApi();
    /**
     * Shared by every emitted ResultSuccess, so each result carries this same instance along with
     * any later edits.
     */
    private MarketSelection selection = new MarketSelection();
    private FavoriteSummaryRepository sportLoader;
    private FavoriteSportRepository marketLoader;
    private FavoriteMarketSaver favoriteSaver;
    private LiveData<FavoriteResult> combinedResult;
    private LiveData<FavoriteResult> mappedResult;

    public MyFavoriteEditMarketViewModel(Application application) {
        super(application);
        this.sportLoader = new FavoriteSummaryRepository(application, summarySource);
        this.marketLoader = new FavoriteSportRepository(application, marketSource);
        this.favoriteSaver = new FavoriteMarketSaver(favoriteSource);

        // Merges the sports list and the summary through combineResults; loading or error on
        // either side decides the combined state.
        combinedResult = LiveDataExtensions.combine(marketSource, summarySource, (marketResult, summaryResult) -> combineResults(marketResult, summaryResult));
        // switchMap swaps in a new inner LiveData for each favoriteSource value; mapResult returns
        // one that already holds its result.
        mappedResult = Transformations.switchMap(favoriteSource, result -> {
            return mapResult(result);
        });
        // observeForever registrations are not tied to a lifecycle; onCleared removes both.
        combinedResult.observeForever(this);
        mappedResult.observeForever(this);
    }

    /**
     * Removes every occurrence of the market's marketId from its sport's id list, using the
     * iterator so that removing during the walk is allowed. The sport entry itself stays, possibly
     * with an empty list. Does nothing when the sport has no entry.
     */
    private void removeMarket(MyFavoriteMarket market) {

        MySelectedMarket selectedMarket = selection.selectedMarkets.get(market.sportId);

        if (selectedMarket != null && selectedMarket.marketIds != null) {
            Iterator<String> marketIterator = selectedMarket.marketIds.iterator();
            while (marketIterator.hasNext()) {
                String selectedSpecifier = marketIterator.next();
                if (TextUtils.equals(selectedSpecifier, market.marketId)) {
                    marketIterator.remove();
                }
            }
        }
    }

    /**
     * Appends the marketId to the sport's list, creating a MySelectedMarket with a one-element
     * list for a sport's first market.
     */
    private void addMarket(MyFavoriteMarket market) {

        if (selection.selectedMarkets.get(market.sportId) != null) {
            selection.selectedMarkets.get(market.sportId).marketIds.add(market.marketId);
        } else {
            MySelectedMarket selectedMarket = new MySelectedMarket();
            selectedMarket.sportId = market.sportId;
            selectedMarket.marketIds = new ArrayList();
            selectedMarket.marketIds.add(market.marketId);
            selection.selectedMarkets.put(market.sportId, selectedMarket);
        }
    }

    /**
     * Drops the sport's whole entry, then recomputes the selected flag of every item in
     * marketItems. Since only that sport lost ids, only its items turn false. A null sportId is
     * ignored.
     */
    private void clearSport(String sportId) {
        if (sportId == null) {
            return;
        }

        if (selection.selectedMarkets != null) {
            selection.selectedMarkets.remove(sportId);
        }

        if (selection.marketItems != null) {
            for (FavoriteItem favoriteItem : selection.marketItems) {
                MyFavoriteMarket myFavoriteMarket = (MyFavoriteMarket) favoriteItem.data;
                favoriteItem.selected = isMarketSelected(myFavoriteMarket.sportId, myFavoriteMarket.marketId);
            }
        }
    }

    /**
     * Merges the summary's saved markets into one MySelectedMarket per sportId, in first-seen
     * sport order. Example: sport 1 with [a, b], sport 2 with [c], then sport 1 with [d] give {1:
     * [a, b, d], 2: [c]}. Any exception, for instance on a null list, ends the walk and returns
     * the entries built so far, so a null input gives an empty map.
     */
    private Map<String, MySelectedMarket> buildSelectedMarkets(List<FavoriteMarket> favoriteMarkets) {
        Map<String, MySelectedMarket> sportSelectionMap = new LinkedHashMap<>();
        try {
            if (favoriteMarkets.size() > 0) {
                for (FavoriteMarket favoriteMarket : favoriteMarkets) {
                    MySelectedMarket selectedMarket = sportSelectionMap.get(favoriteMarket.sportId);
                    if (selectedMarket == null) {
                        selectedMarket = new MySelectedMarket();
                        selectedMarket.sportId = favoriteMarket.sportId;
                        selectedMarket.marketIds = new ArrayList();
                        for (FavoriteMarketItem selectedMarketItem : favoriteMarket.markets) {
                            selectedMarket.marketIds.add(selectedMarketItem.id);
                        }
                        sportSelectionMap.put(favoriteMarket.sportId, selectedMarket);
                    } else {
                        for (FavoriteMarketItem selectedMarketItem : favoriteMarket.markets) {
                            selectedMarket.marketIds.add(selectedMarketItem.id);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return sportSelectionMap;
    }

    /**
     * Searches the sport's saved ids one by one; a sport without an entry counts as not selected.
     */
    private boolean isMarketSelected(String sportId, String marketId) {
        if (selection.selectedMarkets.get(sportId) != null) {
            MySelectedMarket selectedMarket = selection.selectedMarkets.get(sportId);
            for (String id : selectedMarket.marketIds) {
                if (TextUtils.equals(marketId, id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Loading on either side gives loading, two successes give data, and any other mix, including
     * a missing value, gives ErrorState.
     */
    private FavoriteResult combineResults(FavoriteResult marketResult, FavoriteResult summaryResult) {
        if (marketResult instanceof LoadingState2 || summaryResult instanceof LoadingState2) {
            return new LoadingState2();
        } else if (marketResult instanceof ResultSuccess && summaryResult instanceof ResultSuccess) {
            List allSportsAllMarkets = (List) ((ResultSuccess) marketResult).data;
            FavoriteSummary summary = (FavoriteSummary) ((ResultSuccess) summaryResult).data;
            sportRefMapping = summary.getSportRefMapping();
            List<FavoriteMarket> selectedSportsAllMarkets = summary.markets;

            // sports has just been cleared, so the size check always passes and the list is
            // refilled with every sport from marketSource.
            selection.sports.clear();
            // selectedMarkets is replaced, so unsaved local edits are lost whenever both sources
            // emit successfully again.
            selection.selectedMarkets = buildSelectedMarkets(selectedSportsAllMarkets);

            if (selection.sports.size() == 0) {
                selection.sports.addAll(allSportsAllMarkets);
            }
            // With no sports, no market request is made and currentSportId keeps its earlier
            // value.
            if (selection.sports.size() > 0) {
                selection.currentSportId = selection.sports.get(0).id;
                favoriteSaver.fetch(selection.currentSportId);
            }
            return new ResultSuccess<>(selection);
        } else {
            return new ErrorState();
        }
    }

    /**
     * Loading and error pass through; success rebuilds marketItems for the fetched sport and
     * publishes the shared selection.
     */
    private LiveData mapResult(FavoriteResult result) {
        if (result instanceof LoadingState2) {
            return new MutableLiveData<>(new LoadingState2());
        } else if (result instanceof ResultSuccess) {
            List<MyFavoriteMarket> allMarkets = (List<MyFavoriteMarket>) ((ResultSuccess) result).data;
            selection.marketItems = buildMarketItems(allMarkets);
            return new MutableLiveData<>(new ResultSuccess<>(selection));
        } else {
            return new MutableLiveData<>(new ErrorState());
        }
    }


    /**
     * Builds one item per market. The item id is the market's id, while the selected flag is
     * matched on sportId and marketId, the pair that addMarket and removeMarket edit.
     */
    private List<FavoriteItem> buildMarketItems(List<MyFavoriteMarket> allMarkets) {
        List<FavoriteItem> allMarketItems = new ArrayList<>();
        for (MyFavoriteMarket myFavoriteMarket : allMarkets) {
            FavoriteItem myFavoriteTeamItem = new FavoriteItem(
                    MyFavoriteTypeEnum.MARKET,
                    myFavoriteMarket,
                    myFavoriteMarket.id,
                    isMarketSelected(myFavoriteMarket.sportId, myFavoriteMarket.marketId),
                    myFavoriteMarket.marketName, null);
            allMarketItems.add(myFavoriteTeamItem);
        }
        return allMarketItems;
    }

    @Override
    public void stopLoaders() {
        // Starts both loads; their results arrive through summarySource and marketSource and meet
        // in combineResults.
        sportLoader.loadSummary();
        marketLoader.loadSports();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        combinedResult.removeObserver(this);
        mappedResult.removeObserver(this);
    }

    @Override
    protected Call<BaseResponse<Object>> buildRequest() {
        // Sends every sport entry, including entries emptied by removals; clearSport is the only
        // path that deletes an entry.
        ArrayList<MySelectedMarket> markets = new ArrayList(selection.selectedMarkets.values());
        return api.saveFavoriteMarkets(markets);
    }

    @Override
    public void handleEvent(FavoriteEvent event) {
        // CLEAR carries a sport id and drops all of that sport's saved markets.
        if (event.action == FavoriteAction.CLEAR) {
            String sportId = (String) event.data;
            clearSport(sportId);
            liveResult.setValue(new ResultSuccess<>(selection));
        } else if (event.action == FavoriteAction.SELECT) {
            SelectedItem selectedItem = (SelectedItem) event.data;
            MyFavoriteMarket myFavoriteMarket = (MyFavoriteMarket) selectedItem.item.data;
            addMarket(myFavoriteMarket);
            liveResult.setValue(new ResultSuccess<>(selection));
        } else if (event.action == FavoriteAction.UN_SELECT) {
            SelectedItem selectedItem = (SelectedItem) event.data;
            MyFavoriteMarket myFavoriteMarket = (MyFavoriteMarket) selectedItem.item.data;
            removeMarket(myFavoriteMarket);
            liveResult.setValue(new ResultSuccess<>(selection));
        } else if (event.action == FavoriteAction.SELECT_SPORT) {
            String sportId = (String) event.data;
            selection.currentSportId = sportId;
            favoriteSaver.fetch(sportId);
        }
    }

    @Override
    public void onChanged(FavoriteResult favoriteResult) {
        liveResult.setValue(favoriteResult);
    }
}
