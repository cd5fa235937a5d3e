/*
 * Checks BelvaDorViewModel's market loading and the BelvaDorMappingData singleton read after it. A
 * load whose last argument is true answers on getMarkets with a MarketsState.Init, and one with
 * false answers with a MarketsState.Refresh; each is awaited by its kind. The mapping is looked up
 * by spot, sport id and a key made of a market id, a bar, then the specifier.
 */
package com.elnetia.plugin.elmelio.viewmodel;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.elnetia.plugin.elmelio.StandInSession;
import com.elnetia.plugin.elmelio.data.BelvaDorMappingData;
import com.elnetia.plugin.elmelio.data.BelvaDorSpotEnum;
import com.elnetia.plugin.elmelio.type.RegularMarketRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The quick markets of the live lists, loaded per list and sport, and looked up by data key afterwards. */
@RunWith(RobolectricTestRunner.class)
public class BelvaDorViewModelTest {

    @Test
    public void firstLoadInitsThenRefreshesAndTheMappingFallsBackToTheMarket() throws Exception {
        BelvaDorViewModel viewModel = new BelvaDorViewModel(ApplicationProvider.<Application>getApplicationContext());

        viewModel.loadMarkets(BelvaDorSpotEnum.MAIN_PAGE_LIVE_EVENTS, "sr:sport:1", true);
        BelvaDorViewModel.MarketsState init = StandInSession.awaitKind(viewModel.getMarkets(),
                BelvaDorViewModel.MarketsState.Init.class);
        assertEquals(2, ((BelvaDorViewModel.MarketsState.Init) init).getMarkets().size());

        viewModel.loadMarkets(BelvaDorSpotEnum.LIVE_PAGE_LIVE_EVENTS, "sr:sport:1", false);
        BelvaDorViewModel.MarketsState refresh = StandInSession.awaitKind(viewModel.getMarkets(),
                BelvaDorViewModel.MarketsState.Refresh.class);
        assertEquals(3, ((BelvaDorViewModel.MarketsState.Refresh) refresh).getMarkets().size());

        // "18|total=2.5" splits at the bar: the rule found has the name "O/U" and keeps
        // "total=2.5" as its specifier.
        RegularMarketRule overUnder = BelvaDorMappingData.getInstance()
                .get(BelvaDorSpotEnum.MAIN_PAGE_LIVE_EVENTS, "sr:sport:1", "18|total=2.5");
        assertEquals("O/U", overUnder.name);
        assertEquals("total=2.5", overUnder.specifier);

        // There is no rule for market 60, so the result is built from the key alone, with id "60"
        // and specifier "hcp=1".
        RegularMarketRule unknown = BelvaDorMappingData.getInstance()
                .get(BelvaDorSpotEnum.MAIN_PAGE_LIVE_EVENTS, "sr:sport:1", "60|hcp=1");
        assertEquals("60", unknown.marketId);
        assertEquals("hcp=1", unknown.specifier);
    }
}
