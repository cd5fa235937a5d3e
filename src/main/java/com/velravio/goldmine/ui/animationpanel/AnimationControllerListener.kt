/*
 * Turns Spine animation-state callbacks into view-model calls. End and complete callbacks become
 * AnimationEnd events carrying the animation name and which kind of end occurred, and custom
 * timeline events pass their name to notifyDigging. Start, interrupt and dispose do nothing, and a
 * callback with a null entry, animation or name is skipped.
 */
package com.velravio.goldmine.ui.animationpanel

import com.esotericsoftware.spine.AnimationState
import com.esotericsoftware.spine.Event

class AnimationControllerListener(
    private val viewModel: TGAnimationViewModel
) : AnimationState.AnimationStateListener {
    override fun start(entry: AnimationState.TrackEntry?) {
    }

    override fun interrupt(entry: AnimationState.TrackEntry?) {
    }

    override fun end(entry: AnimationState.TrackEntry?) {
        entry?.animation?.name?.let {
            viewModel.handleEvent(TGAnimationUIEvent.AnimationEnd(it, TGAnimationEndType.End))
        }
    }

    override fun dispose(entry: AnimationState.TrackEntry?) {
    }

    override fun complete(entry: AnimationState.TrackEntry?) {
        entry?.animation?.name?.let {
            viewModel.handleEvent(TGAnimationUIEvent.AnimationEnd(it, TGAnimationEndType.Complete))
        }
    }

    override fun event(entry: AnimationState.TrackEntry?, event: Event?) {
        event?.data?.name?.let {
            viewModel.notifyDigging(it)
        }
    }
}
