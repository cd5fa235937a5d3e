package com.velravio.beldanix.presentation.ui.animation

import com.velravio.beldanix.presentation.RCEvent
import ml0.d_2

/**
 * endAnimation defaults to the first animation; first() throws when animations is empty.
 */
internal data class AnimationInternalEvent(
    val animations: d_2<SpineAnimation>,
    val endAction: RCEvent?,
    val endAnimation: SpineAnimation? = animations.first(),
)
