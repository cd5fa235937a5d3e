/*
 * Tests OutrightViewModel directly. fetchOutrightDetailFlow drives an event StateFlow from
 * Resource.Loading to Success or Error, which the await helper reads. filterMarkets matches a
 * query against the markets given to addMarkets.
 */
package com.elnetia.plugin.elmelio.ixdalor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elnetia.plugin.elmelio.data.Event;
import com.elnetia.plugin.elmelio.data.Market;
import com.elnetia.plugin.elmelio.ixdalor.detail.MarketItem;
import com.elnetia.plugin.elmelio.ixdalor.detail.OutrightViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.OutrightUseCase;
import usecase.OutrightDetailUseCase;
import v7.Resource;

/** The outright detail: an outright event from the stand-in, an unknown one as the server's message, the market filter. */
@RunWith(RobolectricTestRunner.class)
public class OutrightDetailTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh view model.
     */
    private final OutrightViewModel viewModel = new OutrightViewModel(new OutrightUseCase(), new OutrightDetailUseCase());

    @Test
    @SuppressWarnings("unchecked")
    public void anOutrightOpensWithItsMarkets() throws Exception {
        viewModel.fetchOutrightDetailFlow("sr:outright:17");

        // Outright 17 comes back as a Success whose event belongs to tournament 17 and lists
        // Winner first.
        Event event = ((Resource.Success<Event>) await(viewModel.getEventState())).getData();
        assertEquals("sr:tournament:17", event.tournamentId);
        assertEquals("Winner", event.markets.get(0).desc);
    }

    @Test
    public void anUnknownOutrightShowsTheServersMessage() throws Exception {
        viewModel.fetchOutrightDetailFlow("sr:outright:99");

        // An unknown id ends in Resource.Error carrying the server's text, not in an empty
        // Success.
        assertEquals("Unknown event", ((Resource.Error) await(viewModel.getEventState())).getMessage());
    }

    @Test
    public void theFilterIgnoresCaseAndSurroundingSpaces() {
        List<MarketItem> markets = new ArrayList<>();
        for (String name : new String[] {"Winner", "Top Scorer", "Relegation"}) {
            Market market = new Market();
            market.desc = name;
            markets.add(new MarketItem(market));
        }
        viewModel.addMarkets(markets);

        // The query is trimmed and compared without regard to case, so "  SCORER " keeps only Top
        // Scorer. A query of spaces only returns every market.
        assertEquals(List.of(markets.get(1)), viewModel.filterMarkets("  SCORER "));
        assertEquals(markets, viewModel.filterMarkets(" "));
    }

    /**
     * Idles the main looper for up to 30 seconds until the state leaves Loading. On timeout it
     * returns the value anyway, and the caller's cast is what fails.
     */
    private static Object await(StateFlow<?> state) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!(state.getValue() instanceof Resource.Loading)) return state.getValue();
            Thread.sleep(20);
        }
        return state.getValue();
    }
}
