/*
 * Holds quick-panel state shared across screens: section items, favourites, matches and a
 * visibility value, all exposed as LiveData. fetchConfig loads the remote config through the use
 * case's flow, then maps and saves it. It records the fetch so unforced calls inside the cooldown
 * are skipped, and a fetch that is still running also blocks a new one. startCollectData keeps at
 * most one active collector of the data flow and fans each emission out to three LiveData. All
 * jobs run in viewModelScope and end when the ViewModel is cleared.
 */
package com.elnetia.android.quickpanel.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ei.AdRequestGate
import ei.AdRequestTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ky.Logger
import uf.PanelVisibility
import uf.QuickPanelConfigMapper
import v7.Resource2
import wf.QuickPanelUseCase
import yf.QuickPanelItem
import yf.QuickPanelSection

class QuickPanelSharedViewModel(
    private val quickPanelUseCase: QuickPanelUseCase
) : ViewModel() {

    private val mutableSections = MutableLiveData<List<QuickPanelItem>>()
    val sections: LiveData<List<QuickPanelItem>> = mutableSections

    private val mutableFavourites = MutableLiveData<List<QuickPanelItem>>()
    val favourites: LiveData<List<QuickPanelItem>> = mutableFavourites

    private val mutableMatches = MutableLiveData<List<QuickPanelSection>>()
    val matches: LiveData<List<QuickPanelSection>> = mutableMatches

    private val mutableVisibility = MutableLiveData<PanelVisibility>()
    val visibility: LiveData<PanelVisibility> = mutableVisibility

    private var configJob: Job? = null
    fun fetchConfig(force: Boolean) {
        // Unless forced, the config is fetched at most once an hour.
        if (!force && AdRequestGate.isInCooldown(AdRequestTracker.Config, 3600 * 1000L)) {
            Logger.tag("FT_QUICK_PANEL")
                .info("skip fetch Quick Panel config, due to cooldown time")
            return
        }
        // The job is copied to a local value so the null check and the isActive check apply to the
        // same instance.
        val job = configJob
        if (job != null && job.isActive) {
            Logger.tag("FT_QUICK_PANEL")
                .info("skip fetch Quick Panel config, due to another job is still running")
            return
        }
        // A config is saved only for a Success resource whose data maps to a non-null config. The
        // cooldown is recorded only after saving, so failed or unmappable responses do not delay
        // the next fetch.
        configJob = quickPanelUseCase.configFlow().onEach { resource ->
            val body = (resource as? Resource2.Success)?.data ?: return@onEach
            val config = QuickPanelConfigMapper.map(body) ?: return@onEach
            quickPanelUseCase.saveConfig(config)
            AdRequestGate.record(AdRequestTracker.Config)
        }.launchIn(viewModelScope)
    }

    /**
     * The four visibility methods only post a PanelVisibility value; postValue makes them callable
     * from any thread.
     */
    fun requireShow() {
        mutableVisibility.postValue(PanelVisibility.REQUIRE_TO_SHOW)
    }

    fun requireHide() {
        mutableVisibility.postValue(PanelVisibility.REQUIRE_TO_HIDE)
    }

    fun show() {
        mutableVisibility.postValue(PanelVisibility.SHOWED)
    }

    fun hide() {
        mutableVisibility.postValue(PanelVisibility.HIDED)
    }

    /**
     * The data flow reads position through a lambda rather than a copied value, so it can see the
     * current position each time it calls the lambda.
     */
    var position = 0
    private var collectJob: Job? = null
    fun startCollectData() {
        val job = collectJob
        if (job != null && job.isActive) {
            return
        }
        // Each emission is split across three LiveData with postValue, because collection runs on
        // Dispatchers.Default.
        collectJob = viewModelScope.launch(Dispatchers.Default) {
            quickPanelUseCase.dataFlow { position }.collect {
                mutableSections.postValue(it.sections)
                mutableFavourites.postValue(it.favourites)
                mutableMatches.postValue(it.matches)
            }
        }
    }

    /**
     * Fetches up to 20 matches for the item. The favourite toggle is called only when the item is
     * already marked favourite.
     */
    fun onItemClicked(item: QuickPanelItem) {
        viewModelScope.launch(Dispatchers.Default) {
            quickPanelUseCase.fetchMatches(item.id, 20)
            if (item.isFavourite) {
                quickPanelUseCase.toggleFavourite(item.id)
            }
        }
    }

    companion object
}
