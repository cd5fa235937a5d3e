/*
 * Builds the side panel's menu from two stored switches and two page links, and handles its
 * clicks. Switch clicks write the flipped value to the data store, and the entries flow then
 * re-emits with the new value. Page clicks become one-shot actions, which the panel composable
 * collects and passes on.
 */
package com.velravio.brimetix.conponent.sidepanel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.brimetix.GameCMSKey
import com.velravio.brimetix.presentation.NNDSidePanelState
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
        data class Page(override val name: CMSRes, val event: NNDSidePanelEvent.SwitchScreen) : Entry
        data class Switch(override val name: CMSRes, val enable: Boolean, val event: NNDSidePanelEvent.SwitchClick) : Entry
    }

    /**
     * One slot of buffer lets tryEmit from a click succeed while the collector is busy; with no
     * replay, an action emitted with no collector is dropped.
     */
    private val _action = MutableSharedFlow<SidePanelAction>(extraBufferCapacity = 1)
    val action = _action.asSharedFlow()

    /**
     * Both switches read true until something is stored. Starting eagerly, the list is empty until
     * the first values arrive, then is rebuilt on each change in the order sound, music, history,
     * how to play.
     */
    val entries: StateFlow<List<Entry>> = combine(
        dataStore.getBooleanByFlow(SOUND, true),
        dataStore.getBooleanByFlow(MUSIC, true),
    ) { sound, music ->
        listOf(
            Entry.Switch(GameCMSKey.soundSwitch, sound, NNDSidePanelEvent.SwitchClick(SOUND, sound)),
            Entry.Switch(GameCMSKey.musicSwitch, music, NNDSidePanelEvent.SwitchClick(MUSIC, music)),
            Entry.Page(GameCMSKey.draveNor, NNDSidePanelEvent.SwitchScreen(NNDSidePanelState.DraveNor)),
            Entry.Page(GameCMSKey.howToPlay, NNDSidePanelEvent.SwitchScreen(NNDSidePanelState.HowToPlay)),
        )
    }.flowOn(ioDispatcher).stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    fun handleEvent(event: NNDSidePanelEvent) {
        when (event) {
            is NNDSidePanelEvent.SwitchClick -> viewModelScope.launch(ioDispatcher) {
                // Writes the negation of the value the entry held when it was built: sound shown
                // as true writes false. A second tap before the list updates writes false again.
                dataStore.putBoolean(event.dataStoreKey, !event.oldValue)
            }
            is NNDSidePanelEvent.SwitchScreen -> _action.tryEmit(SidePanelAction.SwitchPage(event.dialogState))
        }
    }

    companion object {
        /**
         * The stored switch values live under these keys, so renaming a key makes the stored
         * choice read as the default true.
         */
        const val SOUND = "key-nnd-sound"
        const val MUSIC = "key-nnd-music"
        const val ONE_TAP_BET = "key-nnd-one-tap-bet"
    }
}
