/*
 * Runs SearchActivity under Robolectric with a signed-in StandInSession and drives its
 * SearchFragment through the view binding. Tests type into searchInput or click a hot-search tag,
 * then wait on panel visibility, adapter counts or row text. waitUntil moves the main looper's
 * clock forward in 100 ms steps so timed work such as the typing pause can run. text lays out a
 * list so its rows exist before they are read. The last test sends an odds update on a StandIn
 * topic, and each test destroys its activity in finally.
 */
package com.elnetia.plugin.elmelio.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnetia.plugin.elmelio.StandInSession;
import com.elnetia.plugin.elmelio.search.widget.searchlivepanel.SearchLivePanelAdapter;
import com.elnetia.standin.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import ec.SprFragmentSearchBinding;

/** The search screen against the stand-in: hot keywords, a keyword's live and upcoming events, a keyword with none, a cleared query;
 * a live result's odds changed over the socket. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Polls for up to 15 seconds. Each round moves the main looper's clock 100 ms forward and
     * sleeps 20 ms so background work can post results. It ends by asserting the condition, so a
     * timeout fails the test.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String row(RecyclerView list, int position) {
        return text(list, position, com.renvato.app.android.R.id.teams);
    }

    /**
     * Measures and lays out the list at 1080 wide and at most 1920 high so the layout manager has
     * views for the visible positions. findViewByPosition returns null for a row that is not laid
     * out.
     */
    private static String text(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getLayoutManager().findViewByPosition(position)
                .findViewById(id)).getText().toString();
    }

    @Test
    public void aKeywordListsItsLiveAndUpcomingEventsAndAnUnknownOneTheMessage() throws Exception {
        StandInSession.signIn();
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        try {
            SearchFragment fragment = (SearchFragment) controller.get().getSupportFragmentManager()
                    .findFragmentById(com.renvato.app.android.R.id.search_fragment);
            SprFragmentSearchBinding binding = fragment.getBinding();

            // Five hot keywords arrive, the first being Arsenal, and clicking that tag runs the
            // keyword's search.
            waitUntil(() -> binding.hotSearchesTags.getChildCount() == 5);
            assertEquals("Arsenal", ((TextView) binding.hotSearchesTags.getChildAt(0)).getText().toString());

            binding.hotSearchesTags.getChildAt(0).performClick();
            RecyclerView live = binding.searchLivePanel.getRecycler();
            // The keyword gives one live row, a visible pre-match panel and a hidden state layout,
            // and all three are awaited together.
            waitUntil(() -> live.getAdapter().getItemCount() == 1
                    && binding.searchPrematchPanel.getVisibility() == View.VISIBLE
                    && binding.stateLayout.getVisibility() == View.GONE);
            assertTrue(row(live, 0).endsWith("Arsenal Ladies - Everton Ladies"));
            // the boost covers the live match
            assertTrue(row(live, 0).startsWith(fragment.getString(com.renvato.app.android.R.string.spr_search__boosted)));
            // The hot keywords stay hidden while results are shown.
            assertEquals(View.GONE, binding.hotSearchesTags.getVisibility());

            binding.searchInput.setText("nosuchteam");
            // A keyword with no matches shows the empty view and leaves the live adapter with no
            // rows.
            waitUntil(() -> binding.emptyView.getVisibility() == View.VISIBLE);
            assertEquals(0, ((SearchLivePanelAdapter) live.getAdapter()).getItemCount());

            // a cleared query brings the hot keywords back
            binding.searchInput.setText("");
            waitUntil(() -> binding.hotSearchesTags.getVisibility() == View.VISIBLE
                    && binding.emptyView.getVisibility() == View.GONE);
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aKeywordTypedBeforeTheLastSearchAnsweredListsItsOwnResultsOnly() throws Exception {
        StandInSession.signIn();
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        try {
            SprFragmentSearchBinding binding = ((SearchFragment) controller.get().getSupportFragmentManager()
                    .findFragmentById(com.renvato.app.android.R.id.search_fragment)).getBinding();
            // If the answer for "arsenal" were shown it would fill the panels. The checks below
            // require both panels hidden and the live list empty, so only the empty result for
            // "nosuchteam" counts.
            binding.searchInput.setText("arsenal");
            // the typing pause passes and the search goes out; the next keyword comes before its answer
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            binding.searchInput.setText("nosuchteam");
            waitUntil(() -> binding.emptyView.getVisibility() == View.VISIBLE);
            // by now the first search's answers would have come in
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            // Both panels are gone and there are no live rows, so the late answers for "arsenal"
            // did not replace the empty result.
            assertEquals(View.GONE, binding.searchLivePanel.getVisibility());
            assertEquals(View.GONE, binding.searchPrematchPanel.getVisibility());
            assertEquals(0, binding.searchLivePanel.getRecycler().getAdapter().getItemCount());
        } finally {
            controller.pause().stop().destroy();
            // Idling after destroy runs any work posted during teardown before the next test
            // starts.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void anOddsChangeOverTheSocketUpdatesTheLiveResults() throws Exception {
        StandInSession.signIn();
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        try {
            SearchFragment fragment = (SearchFragment) controller.get().getSupportFragmentManager()
                    .findFragmentById(com.renvato.app.android.R.id.search_fragment);
            SprFragmentSearchBinding binding = fragment.getBinding();
            binding.searchInput.setText("Arsenal");
            RecyclerView live = binding.searchLivePanel.getRecycler();
            waitUntil(() -> live.getAdapter().getItemCount() == 1);
            // The odds text names the market, then lists each outcome as "desc: odds", separated
            // by two spaces.
            assertEquals("1X2  Home: 1.60  Draw: 3.80  Away: 5.00", text(live, 0, com.renvato.app.android.R.id.odds));

            String topic = "liveOdds^market^sr:sport:1";
            // Waits for a subscriber on the sport's market topic so the published change has
            // somewhere to go.
            waitUntil(() -> StandIn.subscribers(topic) > 0);
            StandIn.publish(topic, "{\"eventId\":\"sr:match:1004\",\"marketId\":\"1\",\"specifier\":\"\",\"status\":0,\"outcomes\":["
                    + "{\"id\":\"1\",\"desc\":\"Home\",\"odds\":\"1.45\",\"isActive\":1},{\"id\":\"2\",\"desc\":\"Draw\",\"odds\":\"4.10\",\"isActive\":1},"
                    + "{\"id\":\"3\",\"desc\":\"Away\",\"odds\":\"5.50\",\"isActive\":1}]}");
            // The row's odds text follows the new prices published for event sr:match:1004.
            waitUntil(() -> text(live, 0, com.renvato.app.android.R.id.odds).equals("1X2  Home: 1.45  Draw: 4.10  Away: 5.50"));
        } finally {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
