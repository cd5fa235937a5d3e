/*
 * Wraps a call to RalnoMexFragment.StadiumComponent.processCrowdAnimation as an invokable object,
 * forwarding the Spine controller state and the latest message type state unchanged.
 */
package com.velravio.ralnomex

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.esotericsoftware.spine.android.SpineController

class StadiumComponentCrowdAnimation(
    private val spineController: MutableState<SpineController?>,
    private val latestMessageTypeDelegate: State<String>
) {
    operator fun invoke() {
        RalnoMexFragment.StadiumComponent.processCrowdAnimation(
            spineController,
            latestMessageTypeDelegate
        )
    }
}
