package com.elnetia.android.home

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.elnetia.android.R
import com.elnetia.plugin.elmelio.data.BelvaDorHelper
import com.elnetia.plugin.elmelio.data.BelvaDorSpotEnum
import com.elnetia.plugin.elmelio.data.Event
import com.elnetia.plugin.elmelio.data.Market
import com.elnetia.plugin.elmelio.data.OrderedSportItemHelper
import com.elnetia.plugin.elmelio.data.Outcome
import com.elnetia.plugin.elmelio.home.HomeLivePanelViewModel
import com.elnetia.plugin.elmelio.home.LivePanelBase
import com.elnetia.plugin.elmelio.home.LivePanelComponent
import com.elnetia.plugin.elmelio.type.RegularMarketRule
import com.elnetia.plugin.elmelio.widget.EventListener
import ec.LivePanelContentBinding
import ec.LivePanelRootBinding
import ec.MarketPanelBinding
import jalvedor.JalvedorHelper
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import liveevents.LiveEventListUseCase
import network.ApiClient
import s7.JsonParser2
import uo.BoostInfoRepository
import vn.DefaultFendaNiaUseCase
import xl.DorroTia

/**
 * The main screen's Home tab: the home live panel (sport tabs, the home list's quick markets as market tabs, the
 * sport's live events with their odds, kept up to date over the push socket). An outcome tap puts the selection into
 * the bet slip's store, a tap on one picked takes it out.
 */
class HomeLivePanelFragment : Fragment(R.layout.main_tab_home), EventListener, LivePanelComponent.MarketCallback {

    private val viewModel: HomeLivePanelViewModel by viewModels {
        viewModelFactory { initializer { HomeLivePanelViewModel(LiveEventListUseCase()) } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val parent = view.findViewById<LinearLayout>(R.id.home_live_panel)!!
        val root = LivePanelRootBinding.inflate(layoutInflater, parent, true)
        val markets = MarketPanelBinding.inflate(layoutInflater, parent, true)
        val content = LivePanelContentBinding.inflate(layoutInflater, parent, true)
        val panel = LivePanelComponent(root, markets, content, BoostInfoRepository(), ApiClient.getBetApi(), JsonParser2(), this)
        panel.setEventListener(this)
        viewModel.liveEvents.onEach { panel.refreshEvent(it.event) }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.startUpdates()
        // The panel's market tabs are the quick markets kept for the sport: those of the sport it opens on load first.
        val sportId = OrderedSportItemHelper.getFromStorage(requireContext(), 1).first().id
        BelvaDorHelper.fetch(requireContext(), BelvaDorSpotEnum.MAIN_PAGE_LIVE_EVENTS, sportId) {
            if (this.view === view) viewLifecycleOwner.lifecycle.addObserver(panel)
        }
    }

    override fun onDestroyView() {
        viewModel.stopUpdates()
        super.onDestroyView()
    }

    override fun onOutcomeClicked(event: Event, market: Market, outcome: Outcome) {
        val id = DorroTia(event, market, outcome).getId()
        val picked = JalvedorHelper.getSelections().firstOrNull { it.getId() == id }
        // the row's event holds its view: the slip keeps a plain copy
        if (picked != null) JalvedorHelper.remove(picked) else JalvedorHelper.addSelection(Event(event), market, outcome, true)
        JalvedorHelper.commit()
    }

    override fun filterMarkets(sportId: String, markets: List<RegularMarketRule>) =
        DefaultFendaNiaUseCase.getInstance().filterMarkets(sportId, markets)

    override fun onMarketEventsChanged(market: RegularMarketRule?, events: List<LivePanelBase.EventViewItem>) =
        viewModel.updateEvents(market, events)

    override fun onOpenLivePage() {}

    override fun onSportSelected(position: Int, name: String) {}

    override fun onMarketSelected(position: Int, name: String) {}

    override fun onReset() {}
}
