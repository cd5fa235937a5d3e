/*
 * Keeps the side panel's menu as a StateFlow built from the stored switch values and the
 * collections flag, and turns clicks into store writes or page-switch actions. Any store write or
 * flag change re-emits the whole list. A switch click only writes to the store, and the new
 * checked value comes back through sidePanelState.
 */
package com.velravio.goldmine.sidepanel

import androidx.lifecycle.viewModelScope
import com.velravio.goldmine.TGConst
import com.velravio.goldmine.common.cms.TGCMSKey
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The click event carries the data store key so that handleEvent can find this switch again.
 */
internal fun SwitchData.toSidePanelEntry(checked: Boolean) =
    TGSidePanelEntry.Switch(
        drawableRes,
        name,
        checked,
        TGSidePanelEvent.SwitchClick(dataStoreKey)
    )

/**
 * The side panel's menu: the sound, music and one-tap-bet switches (kept in the game's data
 * store) and the pages it opens (bet history, how to play, and collections when the player has
 * them).
 */
class TGSidePanelViewModel(
    private val dataStore: com.velravio.common.framework.datastore.PreferenceDataStore,
    private val ioDispatcher: kotlinx.coroutines.CoroutineDispatcher,
    private val velraVioManager: com.velravio.common.business.AbstractVelraVioManager,
) : androidx.lifecycle.ViewModel() {

    // This is the row order, and the stored values in sidePanelState are read by this same index.
    // Sound and music default to on, and one-tap bet to off.
    private val switches = listOf(
        SwitchData(com.velravio.aggregator.R.drawable.music, TGCMSKey.soundSwitch, TGConst.TG_SOUND, true),
        SwitchData(com.velravio.aggregator.R.drawable.music, TGCMSKey.musicSwitch, TGConst.TG_MUSIC, true),
        SwitchData(com.velravio.aggregator.R.drawable.wd_boost_icon, TGCMSKey.oneTapBetSwitch, TGConst.TG_ONE_TAP_BET, false),
    )

    // With no replay or buffer, a page switch emitted while nothing is collecting is dropped.
    private val _action = MutableSharedFlow<TGSidePanelAction>()
    val action = _action.asSharedFlow()

    /** Set by the panel from the game's state: whether the collections page is offered. */
    var haveCollection: Boolean
        get() = collection.value
        set(value) { collection.value = value }
    private val collection = MutableStateFlow(false)

    // Example: with nothing stored and no collections, the list has five rows (sound on, music on,
    // one-tap bet off, history, how to play). Setting haveCollection to true re-emits six rows
    // with HowToPlay(true). Eagerly collects from construction, so the empty default state shows
    // only until the store first emits.
    val sidePanelState: StateFlow<TGSidePanelState> =
        combine(combine(switches.map { dataStore.getBooleanByFlow(it.dataStoreKey, it.defaultValue) }) { it.toList() }, collection) { values, collection ->
            TGSidePanelState(
                list = (switches.mapIndexed { i, s -> s.toSidePanelEntry(values[i]) } + listOfNotNull(
                    TGSidePanelEntry.EntryTG(com.velravio.aggregator.R.drawable.wd_menu_history, TGCMSKey.draveNor, TGSidePanelEvent.SwitchScreen(TGSidePanelPageState.DraveNor)),
                    TGSidePanelEntry.EntryTG(com.velravio.aggregator.R.drawable.wd_menu_how_to_play, TGCMSKey.howToPlay, TGSidePanelEvent.SwitchScreen(TGSidePanelPageState.HowToPlay(collection))),
                    if (collection) TGSidePanelEntry.EntryTG(com.velravio.aggregator.R.drawable.tg_ic_animation_collection_btn, TGCMSKey.collections, TGSidePanelEvent.SwitchScreen(TGSidePanelPageState.Collections)) else null,
                )).toImmutableList()
            )
        }.flowOn(ioDispatcher).stateIn(viewModelScope, SharingStarted.Eagerly, TGSidePanelState())

    fun handleEvent(event: TGSidePanelEvent) {
        viewModelScope.launch {
            when (event) {
                is TGSidePanelEvent.SwitchClick -> {
                    // This uses the same default as the flow, so the first click on an unstored
                    // switch flips what is shown. The key must belong to one of the switches, or
                    // first throws.
                    val default = switches.first { it.dataStoreKey == event.dataStoreKey }.defaultValue
                    dataStore.putBoolean(event.dataStoreKey, !dataStore.getBoolean(event.dataStoreKey, default))
                }
                is TGSidePanelEvent.SwitchScreen -> _action.emit(TGSidePanelAction.SwitchPage(event.page))
            }
        }
    }
}
