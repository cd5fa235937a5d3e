package com.elnetia.plugin.elmelio.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ar.PatronRepo
import bn.FooterItem
import com.elnetia.android.activity.BaseActivity2
import com.elnetia.android.service.IRequireJalvedorBtn
import com.elnetia.plugin.elmelio.data.Event
import com.elnetia.plugin.elmelio.data.Market
import com.elnetia.plugin.elmelio.event.ui.adapter.EventActionListener
import com.elnetia.plugin.elmelio.event.ui.adapter.EventLiveAdapter
import com.elnetia.plugin.elmelio.event.ui.adapter.PreMatchEventAdapter
import com.elnetia.plugin.elmelio.event.ui.model.MarketDisplayModel
import com.elnetia.plugin.elmelio.viewmodel.EventDetailViewModel
import com.renvato.app.android.R
import di.AppRouter
import er.ElmeLioGameRepo
import ip.Sport2
import jalvedor.JalvedorHelper
import nm.DefaultTelvaViaUseCase
import v7.Resource2
import vq.LorveMexRepo
import xl.DorroTia

/**
 * An event's page, opened with the event's id under [KEY_EVENT_ID]: the event's markets with their odds from the back
 * end, in the live list while the event is under way, else in the pre-match list. An outcome tapped goes into the bet
 * slip, tapped again comes out.
 */
class EventActivity : BaseActivity2(), EventActionListener, IRequireJalvedorBtn {

    private val viewModel: EventDetailViewModel by viewModels()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory {
            initializer { EventDetailViewModel(LorveMexRepo(), PatronRepo(), ElmeLioGameRepo(), DefaultTelvaViaUseCase()) }
        }

    private lateinit var titleView: TextView
    private lateinit var stateText: TextView
    private lateinit var recycler: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.spr_activity_event)
        titleView = findViewById(R.id.title)!!
        stateText = findViewById(R.id.state_text)!!
        recycler = findViewById(R.id.recycler)!!
        findViewById<View>(R.id.back)!!.setOnClickListener { finish() }
        recycler.layoutManager = LinearLayoutManager(this)

        viewModel.eventDetail.observe(this) { result ->
            when (result) {
                is Resource2.Loading -> showState(getString(R.string.spr_event__loading))
                is Resource2.Success -> showEvent(result.data.event)
                is Resource2.Error -> showState(result.message())
            }
        }
        // The id is the back end's ("sr:match:1004"); its number is the event's numeric id. The sport is known only
        // once the event comes.
        val eventKey = intent.getStringExtra(KEY_EVENT_ID).orEmpty()
        viewModel.getEventDetail(0, eventKey.substringAfterLast(':').toIntOrNull() ?: 0, eventKey, EVENT_VIEW_FULL)
    }

    private fun showState(text: String?) {
        stateText.text = text
        stateText.visibility = View.VISIBLE
    }

    private fun showEvent(event: Event) {
        stateText.visibility = View.GONE
        titleView.text = getString(R.string.spr_event__title, event.homeTeamName, event.awayTeamName)
        val sport = Sport2(event.sportId.orEmpty())
        val mode = MarketDisplayModel.DisplayMode.LIST
        // The view model stands for the early-payout rules the rows' headers follow.
        val adapter = if (event.status == STATUS_LIVE) {
            EventLiveAdapter(this, event, sport, mode, viewModel)
        } else {
            PreMatchEventAdapter(this, event, sport, mode, viewModel)
        }
        adapter.setOnActionListener(this)
        recycler.adapter = adapter
        adapter.setMarkets(event.markets, FooterItem(VIEW_TYPE_EMPTY, getString(R.string.spr_event__no_markets)))
    }

    /** An outcome picked goes into the bet slip's store; one unpicked comes out. */
    override fun onDorroTia(inOrOut: Boolean, selection: DorroTia) {
        val picked = JalvedorHelper.getSelections().firstOrNull { it.getId() == selection.getId() }
        if (inOrOut) JalvedorHelper.addSelection(selection.event, selection.market, selection.outcome, true) else picked?.let(JalvedorHelper::remove)
        JalvedorHelper.commit()
        // the marks follow the store (a pick takes the place of the event's earlier one)
        recycler.adapter?.notifyDataSetChanged()
    }

    override fun onOutcomeClick(url: String) {
        AppRouter.getInstance().openUrl(url)
    }

    override fun onMarketClick(market: Market) {}

    companion object {
        const val KEY_EVENT_ID = "key_event_id"

        /** The event with every market. */
        private const val EVENT_VIEW_FULL = 0

        /** An event under way. */
        private const val STATUS_LIVE = 1

        /** The market list's empty-state footer. */
        private const val VIEW_TYPE_EMPTY = 31

        /** Opens the page [intent] names (an intent for this class with the event's id). */
        @JvmStatic
        fun start(context: Context, intent: Intent) = context.startActivity(intent)
    }
}
