/*
 * Listens to a Spine animation state and, whenever an animation finishes, moves the lights to a
 * new random offset and starts track 0 again with the configured time scale.
 */
package com.velravio.ralnomex

import androidx.compose.runtime.MutableState
import com.esotericsoftware.spine.AnimationState.AnimationStateListener
import com.esotericsoftware.spine.AnimationState.TrackEntry
import com.esotericsoftware.spine.Event
import com.esotericsoftware.spine.android.SpineController
import kotlin.random.Random

internal class FlashingLightsSpineListener1(
    val offset: MutableState<Pair<Int, Int>>,
    val widthRandomRange: Float,
    val heightRandomRange: Float,
    val lightsSpineController: MutableState<SpineController?>,
    val timeScale: Float,
) : AnimationStateListener {
    override fun dispose(entry: TrackEntry?) {
    }

    /**
     * Each axis is a sign of -1 or 1 times a fraction in [0, 1) of its range, truncated toward
     * zero; with widthRandomRange 40, fraction 0.5 and sign -1, the x offset is -20.
     */
    override fun complete(entry: TrackEntry?) {
        // Move the lights to a random offset in either direction and replay the animation
        offset.value = listOf(-1,1).random().toDouble().let {
            (Random.nextDouble() * widthRandomRange * it).toInt()
        } to listOf(-1,1).random().toDouble().let {
            (Random.nextDouble() * heightRandomRange * it).toInt()
        }
        // Loop is false, so the clip plays once per call; a null controller or a null animation
        // state skips the replay.
        lightsSpineController.value?.let {
            it.animationState?.setAnimation(
                0,
                "animation",
                false
            )
        }
        lightsSpineController.value?.let {
            it.animationState?.setTimeScale(
                timeScale
            )
        }
    }

    override fun event(entry: TrackEntry?, event: Event?) {
        event?.let {
            print("Animation state event $event")
        }
    }

    override fun start(entry: TrackEntry?) {
    }

    override fun interrupt(entry: TrackEntry?) {
    }

    override fun end(entry: TrackEntry?) {
    }
}
