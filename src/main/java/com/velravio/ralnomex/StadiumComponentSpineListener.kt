/*
 * Keeps the stadium crowd Spine animation replaying: each time the clip named animation completes,
 * it is restarted on track 0 with the given time scale unless the latest message type is
 * ROUND_WAITING.
 */
package com.velravio.ralnomex

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.esotericsoftware.spine.AnimationState.AnimationStateListener
import com.esotericsoftware.spine.AnimationState.TrackEntry
import com.esotericsoftware.spine.Event
import com.esotericsoftware.spine.android.SpineController

internal class StadiumComponentSpineListener(
    private val spineController: MutableState<SpineController?>,
    private val timeScale: Float,
    private val latestMessageTypeDelegate: State<String>
) : AnimationStateListener {
    override fun dispose(entry: TrackEntry?) {

    }

    override fun complete(entry: TrackEntry?) {
        // A null entry or animation yields an empty name, which matches nothing below, so no
        // replay happens.
        val animationName = entry?.animation?.name ?: ""
        val messageType = latestMessageTypeDelegate.value

        // Keep looping the crowd animation unless the round is waiting
        if(
            messageType != "ROUND_WAITING"
        ) {
            if(
                animationName == "animation"
            ) {
                // Loop is false, so each replay ends with another completion that can re-enter
                // this check; once ROUND_WAITING is seen, the chain stops.
                spineController.value?.let {
                    it.animationState?.setAnimation(0,"animation", false)
                }
                spineController.value?.let {
                    it.animationState?.setTimeScale(timeScale)
                }
            }
        }
    }

    override fun event(entry: TrackEntry?, event: Event?) {

    }

    override fun start(entry: TrackEntry?) {

    }

    override fun interrupt(entry: TrackEntry?) {

    }

    override fun end(entry: TrackEntry?) {

    }
}
