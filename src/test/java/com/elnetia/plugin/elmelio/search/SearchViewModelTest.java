/*
 * Exercises SearchViewModel under Robolectric: hot keywords, the first search for a keyword with
 * its live, pre-match and boost results, the per-product searches, and the search history. Each
 * step triggers a request and then blocks on the matching LiveData, through success or
 * StandInSession.await. The history test builds a second view model on the same application
 * context, which shows that what the first one saved is read back.
 */
package com.elnetia.plugin.elmelio.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;

import com.elnetia.plugin.elmelio.StandInSession;
import com.elnetia.plugin.elmelio.data.BoostResult;
import com.elnetia.plugin.elmelio.data.Event;
import com.elnetia.plugin.elmelio.data.FirstSearchResult;
import com.elnetia.plugin.elmelio.data.HotKeywordData;
import com.elnetia.plugin.elmelio.data.SearchHistoryPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import dr.BroadcastRepository;
import uo.BoostInfoRepository;
import v7.Resource;
import wo.SearchHistoryDataStore;

/** The search page's view model against the stand-in: keyword tags, the first answer, each product's events, the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchViewModelTest {

    private static SearchViewModel newViewModel() {
        return new SearchViewModel(new BroadcastRepository(), new BoostInfoRepository(),
                new SearchHistoryDataStore(ApplicationProvider.getApplicationContext()));
    }

    /**
     * The no-op observer is attached first because LiveData runs sources such as MediatorLiveData
     * only while it is observed, and the observer is never removed. The wait then passes over
     * other kinds until a Resource.Success arrives. The raw class token carries no T, hence the
     * unchecked cast.
     */
    private static <T> T success(LiveData<Resource<T>> live) throws InterruptedException {
        live.observeForever(v -> { });
        @SuppressWarnings("unchecked")
        Resource.Success<T> s = (Resource.Success<T>) StandInSession.awaitKind(live, Resource.Success.class);
        return s.getData();
    }

    @Test
    public void aKeywordFindsTheLiveAndPreMatchEventsWithTheBoost() throws Exception {
        StandInSession.signIn();
        SearchViewModel viewModel = newViewModel();

        // No call asks for the hot keywords: they load once success attaches an observer to
        // getHotKeywords.
        List<HotKeywordData> tags = success(viewModel.getHotKeywords());
        assertEquals("Arsenal", tags.get(0).getKeyword());

        // One call feeds both getFirstSearch and getBoostInfo, and both are read afterwards
        // without another request.
        viewModel.getFirstSearchResult("arsenal");
        FirstSearchResult first = success(viewModel.getFirstSearch());
        assertEquals("sr:match:1004", first.getLiveEvents().get(0).eventId);
        assertEquals(1, first.getPreMatchEvents().size());
        assertEquals("sr:match:1001", first.getPreMatchEvents().get(0).eventId);
        BoostResult boost = success(viewModel.getBoostInfo());
        assertTrue(boost.getShowUseBoost());
        assertEquals("sr:match:1004", boost.getBoostMatchList().get(0).getEventId());

        viewModel.getLiveSearchResult(viewModel.newSearchRequest("ladies", "sr:sport:1"));
        List<Event> live = success(viewModel.getLiveSearch());
        assertEquals(1, live.size());
        assertEquals("Everton Ladies", live.get(0).awayTeamName);

        viewModel.getPreMatchSearchResult(viewModel.newPreMatchRequest("madrid", null));
        List<Event> preMatch = success(viewModel.getPreMatchSearch());
        assertEquals("sr:match:1002", preMatch.get(0).eventId);

        viewModel.getPreMatchSearchResult(viewModel.newPreMatchRequest("ladies", null));
        // The LiveData still holds the "madrid" list. That value is handed to await as the one to
        // move past, so the wait ends on the answer for "ladies": a Success with an empty list
        // rather than an Error.
        StandInSession.await(viewModel.getPreMatchSearch(), viewModel.getPreMatchSearch().getValue());
        assertTrue(((Resource.Success<List<Event>>) viewModel.getPreMatchSearch().getValue()).getData().isEmpty());
    }

    @Test
    public void theHistoryKeepsTheTenNewestKeywordsOnceAndIsReadBack() throws Exception {
        SearchViewModel viewModel = newViewModel();
        // whatever an earlier search page kept is read, then cleared
        success(viewModel.getSearchHistory());
        viewModel.updateSearchHistory(null);
        assertTrue(viewModel.getSearchHistoryPreference().getSearchList().isEmpty());

        // Eleven keywords, kept newest first, leave team11 down to team2 and drop team1. Adding
        // team5 again moves it to the front instead of adding a second copy, which gives team5,
        // team11, team10 … team6, team4, team3, team2: still ten entries.
        for (int i = 1; i <= 11; i++) viewModel.updateSearchHistory("team" + i);
        viewModel.updateSearchHistory("team5");
        List<String> list = new ArrayList<>(viewModel.getSearchHistoryPreference().getSearchList());
        assertEquals(10, list.size());
        assertEquals("team5", list.get(0));
        assertEquals("team11", list.get(1));
        assertFalse(list.contains("team1"));
        assertEquals(1, list.stream().filter("team5"::equals).count());

        // a new page reads what the last one saved
        SearchViewModel next = newViewModel();
        LiveData<Resource<SearchHistoryPreference>> saved = next.getSearchHistory();
        saved.observeForever(v -> { });
        // A single await may end on a value other than the saved list. Each pass therefore waits
        // for the LiveData to change again, until the lists match or 15 seconds pass, and a
        // timeout shows up as the mismatch asserted below.
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end && !list.equals(next.getSearchHistoryPreference().getSearchList())) {
            StandInSession.await(saved, saved.getValue());
        }
        assertEquals(list, next.getSearchHistoryPreference().getSearchList());

        // no keyword clears it
        next.updateSearchHistory(null);
        assertTrue(next.getSearchHistoryPreference().getSearchList().isEmpty());
    }
}
