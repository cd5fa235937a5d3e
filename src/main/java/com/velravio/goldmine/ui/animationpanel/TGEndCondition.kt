package com.velravio.goldmine.ui.animationpanel

/**
 * Animation end condition.
 */
internal data class TGEndCondition(
    val animation: TGAnimation,
    val endType: TGAnimationEndType = TGAnimationEndType.End,
)
