/*
 * Tests BelvaDorViewModel backed by a BroadcastRepository. getBelvaDorData starts the request, and
 * getResult's LiveData is awaited through StandInSession.awaitKind for a Success or an Error. The
 * first test casts the Success data to a list of MarketGroupData and compares the dict names of
 * each group using names.
 */
package com.elnetia.plugin.elmelio.belvador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elnetia.plugin.elmelio.StandInSession;
import com.elnetia.plugin.elmelio.belvador.data.MarketGroupData;
import com.elnetia.plugin.elmelio.belvador.data.MarketGroupDict;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dr.BroadcastRepository;
import v7.Resource;

/** The quick menu's market groups: only the dicts marked for display, and a failed answer as the error. */
@RunWith(RobolectricTestRunner.class)
public class QuickMenuMarketGroupsTest {

    @Test
    public void liveGroupsKeepOnlyTheDictsMarkedForDisplay() throws Exception {
        BelvaDorViewModel viewModel = new BelvaDorViewModel(new BroadcastRepository());

        // After filtering, the answer for this sport id and "1" holds two groups.
        viewModel.getBelvaDorData("sr:sport:1", "1");
        Resource<?> result = StandInSession.awaitKind(viewModel.getResult(), Resource.Success.class);

        @SuppressWarnings("unchecked")
        List<MarketGroupData> groups = ((Resource.Success<List<MarketGroupData>>) result).getData();
        assertEquals(2, groups.size());
        assertEquals(List.of("1X2", "O/U"), names(groups.get(0)));
        assertEquals(List.of("Next Goal"), names(groups.get(1)));
    }

    @Test
    public void aRefusedRequestEndsInTheError() throws Exception {
        BelvaDorViewModel viewModel = new BelvaDorViewModel(new BroadcastRepository());

        // An empty sport id with "3" gets a refused answer, which ends as a Resource.Error.
        viewModel.getBelvaDorData("", "3");

        assertTrue(StandInSession.awaitKind(viewModel.getResult(), Resource.Error.class) instanceof Resource.Error);
    }

    /**
     * Keeps the dicts in their given order, so the assertions check order as well as names.
     */
    private static List<String> names(MarketGroupData group) {
        List<String> names = new ArrayList<>();
        for (MarketGroupDict dict : group.getMarketGroupDicts()) names.add(dict.getName());
        return names;
    }
}
