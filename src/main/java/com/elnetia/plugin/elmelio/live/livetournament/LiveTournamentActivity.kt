/*
 * Shows the live tournaments of one sport as a sectioned list, driven by LiveTournamentViewModel.
 * onCreate gives the view model the sport and the tournament ids from the intent, starts
 * observing, then loads. setupRecyclerView builds the adapter through createAdapter, which
 * registers it with setSectionAdapter so that listeners and observers reach it later through
 * sectionAdapter(). Load results switch the adapter between loading, empty, error and data states,
 * and market and event message flows are pushed into it as they arrive. Live updates run from
 * onResume to onPause, stop when a load returns no tournaments, and restart after data arrives or
 * the market rule changes.
 */
package com.elnetia.plugin.elmelio.live.livetournament

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cruxlab.sectionedrecyclerview.lib.SectionDataManager
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.service.IRequireJalvedorBtn
import com.elnetia.android.tracking.PageTracker
import com.elnetia.plugin.elmelio.activities.EventActivity
import com.elnetia.plugin.elmelio.jalvedor.widget.LifecycleAwareOnChangeListener
import com.elnetia.plugin.elmelio.data.Event
import com.elnetia.plugin.elmelio.belvador.DarkQuickMenuOptionActivity
import com.elnetia.plugin.elmelio.widget.MatchTrackerAndStatsWidget
import com.elnetia.plugin.elmelio.widget.MatchTrackerSheet
import cc.ConfigFlags
import di.AppRouter
import header.ClickableHeaderAdapter
import tournament.QuickMenuListener
import tournament.TournamentListener
import tournament.TournamentSectionAdapter
import tracker.TrackerConfig
import kotlinx.coroutines.launch
import timber.log.Timber
import v7.Resource2

class LiveTournamentActivity : LiveTournamentBaseActivity(), IRequireJalvedorBtn {

    /**
     * Added as a lifecycle observer in onCreate; when it fires the whole list is redrawn, and
     * nothing happens if no adapter is set yet.
     */
    private val refreshListener = LifecycleAwareOnChangeListener {
        sectionAdapter()?.notifyDataSetChanged()
    }

    /**
     * Pull-to-refresh only reloads; unlike refreshTournaments it does not re-apply the selected
     * sport first.
     */
    private val swipeRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        viewModel.loadTournaments()
    }

    override val viewModel: LiveTournamentViewModel by viewModels()

    /**
     * Lazy, so analytics is first requested on first use; it is also added as a lifecycle observer
     * in onCreate.
     */
    private val pageTracker by lazy {
        PageTracker("live_tournament", AppRouter.analytics())
    }

    /**
     * Both tracker configs carry this page's name, so clicks in the sheets are logged against this
     * page.
     */
    private val matchTrackerConfig by lazy {
        TrackerConfig.create(TrackerConfig.Type.LiveMatchTracker, pageTracker.pageName)
    }

    private val statsConfig by lazy {
        TrackerConfig.create(TrackerConfig.Type.Stats, pageTracker.pageName)
    }

    override fun setupRecyclerView() {
        with(binding()) {
            // With no item animator, the frequent full redraws swap rows without animating.
            recycler.itemAnimator = null

            val manager = SectionDataManager()
            manager.addSection(createAdapter(), 1)

            // Header item scrolls the list back to the top when clicked
            val listener = ClickableHeaderAdapter {
                recycler.scrollToPosition(0)
            }
            // The header gets a way to register lifecycle observers only when the flag is on.
            if (ConfigFlags.isLifecycleObserverEnabled()) {
                listener.setObserverCallback {
                    lifecycle.addObserver(it)
                }
            }

            // Section rows come first and the clickable header adapter after them.
            recycler.adapter = ConcatAdapter(
                manager.adapter,
                listener,
            )
            // The section header view is bound to the same manager that feeds the recycler.
            binding().sectionHeader.attachTo(recycler, manager)
        }
    }

    private fun createAdapter(): TournamentSectionAdapter {
        val adapter = TournamentSectionAdapter(
            this,
            object : TournamentListener {
                override fun onScrollToTop() {
                    binding().recycler.scrollToPosition(0)
                }

                override fun onFoldChanged(index: Int, isFold: Boolean, eventID: String) {
                    // Only a fold change at index 0 shows the empty state; isFold and eventID are
                    // ignored.
                    if (index == 0) {
                        sectionAdapter()?.showEmpty()
                    }
                }

                override fun onEventClick(event: Event) {
                    EventActivity.start(this@LiveTournamentActivity, Intent(this@LiveTournamentActivity, EventActivity::class.java).apply {
                        putExtra(EventActivity.KEY_EVENT_ID, event.eventId)
                    })
                }

                override fun onRefresh() {
                    refreshTournaments()
                }

                override fun onMatchTrackerClick(eventId: String, sportId: String) {
                    // Both sheet handlers differ only in the starting tab; each passes the account
                    // language and then logs with its own config.
                    MatchTrackerSheet
                        .newInstance(MatchTrackerAndStatsWidget.Tab.MatchTracker, eventId, sportId, AccountHelper.getInstance().languageCode)
                        .showSheet(supportFragmentManager)
                    matchTrackerConfig.track()
                }

                override fun onStatsClick(eventId: String, sportId: String) {
                    MatchTrackerSheet
                        .newInstance(MatchTrackerAndStatsWidget.Tab.Stats, eventId, sportId, AccountHelper.getInstance().languageCode)
                        .showSheet(supportFragmentManager)
                    statsConfig.track()
                }
            }
        )
        // The order is: clear markets, store the rule, update the adapter, then restart live
        // updates. The analytics event is logged only when a sport is selected; for example, sport
        // id 1 and market id 18 give "C_1_18".
        adapter.setMarketRuleCallback { rule ->
            adapter.resetMarkets()
            viewModel.selectMarketRule(rule)
            adapter.updateMarketRule(rule)
            viewModel.startLiveUpdates()
            viewModel.selectedSport()?.let { sport ->
                AppRouter
                    .analytics()
                    .logEvent("quick_market", "C_${sport.id}_${rule.marketId}")
            }
        }
        adapter.setQuickMenuListener(object : QuickMenuListener {
            override fun onQuickMenuClick() {
                quickMenuLauncher().launch(
                    Intent().apply {
                        // Either extra may be null when no sport or market rule is selected yet.
                        putExtra("SELECT_SPORT_ID", viewModel.selectedSport()?.id)
                        putExtra("SELECT_MARKET_ID", viewModel.selectedMarketRule()?.marketId)
                        setClass(this@LiveTournamentActivity, DarkQuickMenuOptionActivity::class.java)
                    }
                )
            }
        })
        adapter.setLiveMode(true)
        // Stores the adapter so that sectionAdapter() returns it to callbacks, observers and
        // message collectors.
        setSectionAdapter(adapter)
        return adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(refreshListener)
        lifecycle.addObserver(pageTracker)

        // The sport is set before initialize, and observation starts before the first load so its
        // Loading state reaches the list.
        viewModel.setSportId(sportId())
        viewModel.initialize()
        viewModel.setTournamentIds(getTournamentIds())
        observeData()
        refreshTournaments()
    }

    override fun onPause() {
        // Live updates stop before the activity pauses and are started again in onResume.
        viewModel.stopLiveUpdates(false)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.startLiveUpdates()
    }

    private fun getTournamentIds(): List<String> {
        // A missing extra gives an empty list, not null.
        return intent.getStringArrayListExtra("key_tournament_ids")
            ?: emptyList()
    }

    private fun refreshTournaments() {
        viewModel.selectedSport()?.let {
            updateSport(it)
        }
        viewModel.loadTournaments()
    }

    private fun observeData() = with(binding()) {
        viewModel.tournamentsData().observe(this@LiveTournamentActivity) { resource ->
            when (resource) {
                is Resource2.Success -> {
                    val (data, banner, isLocked) = resource.data
                    // If no sport or market rule is selected, the result is dropped and the
                    // refresh spinner is left as it is.
                    val sport = viewModel.selectedSport() ?: return@observe
                    val rule = viewModel.selectedMarketRule() ?: return@observe

                    sectionAdapter()?.let { adapter ->
                        adapter.setSport(sport)
                        // An empty result shows the empty state, stops live updates, ends the
                        // spinner and skips the scroll to top.
                        if (data.isEmpty()) {
                            sectionAdapter()?.showEmpty()
                            viewModel.stopLiveUpdates(true)
                            swipeRefresh.isRefreshing = false
                            return@observe
                        }
                        adapter.setData(rule, data, banner, isLocked)
                    }
                    // This also runs when no adapter is set, because only the adapter block is
                    // skipped.
                    viewModel.startLiveUpdates()
                    swipeRefresh.isRefreshing = false
                    recycler.scrollToPosition(0)
                }

                is Resource2.Error -> {
                    swipeRefresh.isRefreshing = false
                    sectionAdapter()?.showError()
                    Timber.tag("FT_LIVE_PAGE").e(resource.throwable)
                }

                is Resource2.Loading -> {
                    // During pull-to-refresh the spinner already shows that loading is in
                    // progress, so the list's loading state is shown only for other loads.
                    if (!swipeRefresh.isRefreshing) {
                        sectionAdapter()?.showLoading()
                    }
                }
            }
        }

        // Both flows are collected in lifecycleScope and end when the activity is destroyed;
        // updates arriving before an adapter is set are dropped.
        lifecycleScope.launch {
            viewModel.marketMessages().collect {
                sectionAdapter()?.onMarketMessage(it)
            }
        }

        lifecycleScope.launch {
            viewModel.eventMessages().collect {
                sectionAdapter()?.onEventMessage(it, false)
            }
        }
    }

    override fun onRefreshListener(): SwipeRefreshLayout.OnRefreshListener {
        return swipeRefreshListener
    }

    private companion object
}
