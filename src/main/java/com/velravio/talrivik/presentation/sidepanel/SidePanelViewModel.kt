/*
 * Builds the side panel's menu from two stored booleans and handles its taps. entries combines the
 * sound and music flags, each true when unset, into two switch rows followed by two page rows, and
 * keeps the latest list in viewModelScope. handleEvent either writes the inverted flag on the IO
 * dispatcher, which flows back into entries as a new list, or emits a SwitchPage action that the
 * panel forwards to the host.
 */
package com.velravio.talrivik.presentation.sidepanel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.common.framework.datastore.PreferenceDataStore
import com.velravio.seldaria.CMSRes
import com.velravio.talrivik.SBCMSKey
import com.velravio.talrivik.domain.SBConst
import com.velravio.talrivik.presentation.SBSidePanelState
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
 * The side panel's menu: the sound and music switches (kept in the game's data store, where the
 * game's view model reads them) and the pages it opens (bet history, how to play).
 */
internal class SidePanelViewModel(
    private val dataStore: PreferenceDataStore,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /** One row of the menu: a page it opens, or a switch with its stored value. */
    sealed interface Entry {
        val name: CMSRes
        data class Page(override val name: CMSRes, val event: SBSidePanelEvent.SwitchScreen) : Entry
        /**
         * event holds the value the row was built with, so a click writes its negation rather than
         * reading the store again.
         */
        data class Switch(override val name: CMSRes, val enable: Boolean, val event: SBSidePanelEvent.SwitchClick) : Entry
    }

    /**
     * With no replay and one extra buffer slot, tryEmit never suspends: with no collector the
     * action is dropped, and with a collector that has not taken the buffered action yet, a second
     * tryEmit returns false and that action is lost.
     */
    private val _action = MutableSharedFlow<SidePanelAction>(extraBufferCapacity = 1)
    val action = _action.asSharedFlow()

    /**
     * Eagerly starts collecting at construction, so the flags are read before the panel
     * subscribes; emptyList stands in until both flags have emitted once.
     */
    val entries: StateFlow<List<Entry>> = combine(
        dataStore.getBooleanByFlow(SBConst.DATA_STORE_SOUND, true),
        dataStore.getBooleanByFlow(SBConst.DATA_STORE_MUSIC, true),
    ) { sound, music ->
        listOf(
            Entry.Switch(SBCMSKey.sound, sound, SBSidePanelEvent.SwitchClick(SBConst.DATA_STORE_SOUND, sound)),
            Entry.Switch(SBCMSKey.music, music, SBSidePanelEvent.SwitchClick(SBConst.DATA_STORE_MUSIC, music)),
            Entry.Page(SBCMSKey.draveNor, SBSidePanelEvent.SwitchScreen(SBSidePanelState.DraveNor)),
            Entry.Page(SBCMSKey.howToPlayTitle, SBSidePanelEvent.SwitchScreen(SBSidePanelState.HowToPlay)),
        )
    }.flowOn(ioDispatcher).stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    fun handleEvent(event: SBSidePanelEvent) {
        when (event) {
            is SBSidePanelEvent.SwitchClick -> viewModelScope.launch(ioDispatcher) {
                dataStore.putBoolean(event.dataStoreKey, !event.oldValue)
            }
            is SBSidePanelEvent.SwitchScreen -> _action.tryEmit(SidePanelAction.SwitchPage(event.dialogState))
        }
    }
}
