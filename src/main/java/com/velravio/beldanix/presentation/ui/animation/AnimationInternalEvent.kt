/*
 * A sequence of Spine animations with an optional RCEvent for when it ends.
 */
package com.velravio.beldanix.presentation.ui.animation

import com.velravio.beldanix.presentation.RCEvent
import kotlinx.collections.immutable.PersistentList

/**
 * The default endAnimation is animations.first(), which throws on an empty list.
 */
internal data class AnimationInternalEvent(
    val animations: PersistentList<SpineAnimation>,
    val endAction: RCEvent?,
    val endAnimation: SpineAnimation? = animations.first(),
)
