/*
 * Builds the side panel's entries from the data store. One flow per switch is combined into a
 * state holding the three switches followed by the two page entries, and this state is kept hot in
 * viewModelScope from creation. Clicks come back through handleEvent: a switch click flips its
 * stored value and the combined flow then republishes, while a page click is emitted as a
 * SwitchPage action for the screen. The switches list is the single source of keys, labels, icons
 * and defaults for both paths.
 */
package com.velravio.pelritix.sidepanel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.aggregator.R
import com.velravio.common.business.AbstractVelraVioManager
import com.velravio.common.framework.datastore.PreferenceDataStore
import com.velravio.common.framework.datastore.PreferenceDataStoreImpl
import com.velravio.pelritix.WDConst
import com.velravio.pelritix.cms.WdCMSKey
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The side panel's menu: the sound, music and one-tap-bet switches (kept in the game's data
 * store) and the pages it opens (bet history, how to play).
 */
internal class WDSidePanelViewModel(
    context: Context,
    private val velraVioManager: AbstractVelraVioManager,
) : ViewModel() {

    /**
     * Each view model builds its own PreferenceDataStoreImpl from the given context rather than
     * receiving one.
     */
    private val dataStore: PreferenceDataStore = PreferenceDataStoreImpl(context)

    /**
     * This order sets both the order of the switches in the panel and the order of the values
     * combine delivers, which the index lookup below depends on. Sound and music default to on,
     * one-tap bet to off.
     */
    private val switches = listOf(
        SwitchData(R.drawable.music, WdCMSKey.soundSwitch, WDConst.WD_SOUND, true),
        SwitchData(R.drawable.music, WdCMSKey.musicSwitch, WDConst.WD_MUSIC, true),
        SwitchData(R.drawable.wd_boost_icon, WdCMSKey.oneTapBetSwitch, WDConst.WD_ONE_TAP_BET, false),
    )

    /**
     * There is no replay or buffer, so an action emitted while nothing collects it is dropped.
     */
    private val _action = MutableSharedFlow<WDSidePanelAction>()
    val action = _action.asSharedFlow()

    /**
     * combine emits only after every switch flow has produced a value, and until then the state is
     * the empty SidePanelState(). values[i] belongs to switches[i] because the flows were mapped
     * from the list in the same order.
     */
    val sidePanelState: StateFlow<SidePanelState> =
        combine(switches.map { dataStore.getBooleanByFlow(it.dataStoreKey, it.defaultValue) }) { values ->
            SidePanelState(
                list = (switches.mapIndexed { i, s ->
                    SidePanelEntry.Switch(s.drawableRes, s.name, values[i], WDSidePanelEvent.SwitchClick(s.dataStoreKey))
                } + listOf(
                    SidePanelEntry.Entry(R.drawable.wd_menu_history, WdCMSKey.draveNor, WDSidePanelEvent.SwitchScreen(WDSidePanelPageState.DraveNor)),
                    SidePanelEntry.Entry(R.drawable.wd_menu_how_to_play, WdCMSKey.howToPlay, WDSidePanelEvent.SwitchScreen(WDSidePanelPageState.HowToPlay)),
                )).toImmutableList()
            )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, SidePanelState())

    fun handleEvent(event: WDSidePanelEvent) {
        viewModelScope.launch {
            when (event) {
                is WDSidePanelEvent.SwitchClick -> {
                    // first() throws if no switch has the key, but the SwitchClick events built
                    // above always carry one of these keys.
                    val default = switches.first { it.dataStoreKey == event.dataStoreKey }.defaultValue
                    // The stored value is read with the same default the flow uses, so the first
                    // click on a never-written key flips the value the panel was actually showing.
                    dataStore.putBoolean(event.dataStoreKey, !dataStore.getBoolean(event.dataStoreKey, default))
                }
                is WDSidePanelEvent.SwitchScreen -> _action.emit(WDSidePanelAction.SwitchPage(event.page))
            }
        }
    }
}
