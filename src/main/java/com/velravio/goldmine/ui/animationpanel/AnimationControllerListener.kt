package com.velravio.goldmine.ui.animationpanel

import jc.b_2
import jc.h_2

class AnimationControllerListener(
    private val viewModel: TGAnimationViewModel
) : b_2.b_3 {
    override fun start(entry: b_2.e_2?) {
    }

    override fun interrupt(entry: b_2.e_2?) {
    }

    /**
     * End and complete each report the finished entry together with its type, so the view model
     * can tell the two apart.
     */
    override fun end(entry: b_2.e_2?) {
        entry?.a?.a?.let {
            viewModel.handleEvent(TGAnimationUIEvent.AnimationEnd(it, TGAnimationEndType.End))
        }
    }

    override fun dispose(entry: b_2.e_2?) {
    }

    override fun complete(entry: b_2.e_2?) {
        entry?.a?.a?.let {
            viewModel.handleEvent(TGAnimationUIEvent.AnimationEnd(it, TGAnimationEndType.Complete))
        }
    }

    /**
     * Spine events are forwarded by name to the view model's digging handling; events with no name
     * are ignored.
     */
    override fun event(entry: b_2.e_2?, event: h_2?) {
        event?.a?.a?.let {
            viewModel.notifyDigging(it)
        }
    }
}
