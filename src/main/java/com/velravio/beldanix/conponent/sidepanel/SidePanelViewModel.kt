/*
 * Turns the sound and music preferences into menu rows, and turns taps on those rows into either a
 * preference write or a one-shot page action. The combined flow re-emits whenever either stored
 * value changes. Each Switch carries a click event holding the value it was built with, so a tap
 * writes the opposite of what the row showed. Page taps never touch the store; they go out on
 * action for the screen to open the page.
 */
package com.velravio.beldanix.conponent.sidepanel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.beldanix.RCCMSKey
import com.velravio.beldanix.domain.data.RCConst
import com.velravio.beldanix.presentation.RCSidePanelState
import com.velravio.common.framework.datastore.PreferenceDataStore
import com.velravio.seldaria.CMSRes
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The side panel's menu: the sound and music switches (kept in the game's data store) and the pages
 * it opens (bet history, how to play).
 */
internal class SidePanelViewModel(
    private val dataStore: PreferenceDataStore,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /** One row of the menu: a page it opens, or a switch with its stored value. */
    sealed interface Entry {
        val name: CMSRes
        /**
         * Its event names the dialog state that the SwitchScreen branch of handleEvent forwards as
         * SwitchPage.
         */
        data class Page(override val name: CMSRes, val event: RCSidePanelEvent.SwitchScreen) : Entry
        data class Switch(override val name: CMSRes, val enable: Boolean, val event: RCSidePanelEvent.SwitchClick) : Entry
    }

    /**
     * With no replay, an action emitted while nobody collects is dropped; the one extra slot lets
     * tryEmit succeed once while a collector is still busy.
     */
    private val _action = MutableSharedFlow<SidePanelAction>(extraBufferCapacity = 1)
    val action = _action.asSharedFlow()

    /**
     * Both preferences default to true. The rows keep the order sound, music, history, how to
     * play, and the list stays empty until the store has emitted for both keys.
     */
    val entries: StateFlow<List<Entry>> = combine(
        dataStore.getBooleanByFlow(RCConst.SOUND, true),
        dataStore.getBooleanByFlow(RCConst.MUSIC, true),
    ) { sound, music ->
        listOf(
            Entry.Switch(RCCMSKey.soundSwitch, sound, RCSidePanelEvent.SwitchClick(RCConst.SOUND, sound)),
            Entry.Switch(RCCMSKey.musicSwitch, music, RCSidePanelEvent.SwitchClick(RCConst.MUSIC, music)),
            Entry.Page(RCCMSKey.draveNor, RCSidePanelEvent.SwitchScreen(RCSidePanelState.DraveNor)),
            Entry.Page(RCCMSKey.howToPlay, RCSidePanelEvent.SwitchScreen(RCSidePanelState.HowToPlay)),
        )
    }.flowOn(ioDispatcher).stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    fun handleEvent(event: RCSidePanelEvent) {
        when (event) {
            is RCSidePanelEvent.SwitchClick -> viewModelScope.launch(ioDispatcher) {
                // Writes the negation of the value the row was built with, so a sound row showing
                // true stores false; entries then re-emits from the store flow.
                dataStore.putBoolean(event.dataStoreKey, !event.oldValue)
            }
            is RCSidePanelEvent.SwitchScreen -> _action.tryEmit(SidePanelAction.SwitchPage(event.dialogState))
        }
    }
}
