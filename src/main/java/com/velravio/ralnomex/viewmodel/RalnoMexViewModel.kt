/*
 * Holds screen state: a one-shot replay flag exposed as a StateFlow, plus two nullable Spine
 * controllers held as Compose state. triggerReplay sets the flag, and the consumer calls
 * onReplayHandled after acting on it, which clears it for the next request.
 */
package com.velravio.ralnomex.viewmodel

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.esotericsoftware.spine.android.SpineController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class RalnoMexViewModel(
    private val applicationContext: Context,
) : ViewModel() {

    private val _forceReplay = MutableStateFlow(false)
    val forceReplay: StateFlow<Boolean> = _forceReplay

    fun onReplayHandled() {
        if (_forceReplay.value) {
            _forceReplay.value = false
        }
    }

    private val _idleSpineController =
        mutableStateOf<SpineController?>(null)
    /**
     * Exposed as MutableState, so callers can assign a controller directly; both controllers start
     * null.
     */
    val idleSpineController: MutableState<SpineController?> = _idleSpineController
    private val _jugglingSpineController =
        mutableStateOf<SpineController?>(null)
    val jugglingSpineController: MutableState<SpineController?> = _jugglingSpineController

    fun triggerReplay() {
        _forceReplay.value = true
    }

}
