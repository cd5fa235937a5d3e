package com.velravio.goldmine.ui.animationpanel

import com.velravio.seldaria.CMSRes

/** How an animation of the cave's skeleton ended: cut off, or played through. */
enum class TGAnimationEndType { End, Complete }

/** The cave skeleton's skins, one per cave. */
enum class TGAnimationSkin(val skinName: String) { Cave1("cave_1"), Cave2("cave_2") }

/** The cave skeleton's animations and the channel (track) each plays on. */
enum class TGAnimation(val channel: Int, val animationName: String) {
    Idle(0, "idle"),
    Dig(0, "dig"),
    Empty(0, "result_empty"),
    Win(0, "result_win"),
    SwitchCave(0, "switch_cave"),
}

/** One animation to play, on the given skin, looping or once. */
data class TGAnimationItem(val skin: TGAnimationSkin, val animation: TGAnimation, val isInfinity: Boolean)

/** What the panel tells its skeleton to do. */
sealed interface TGAnimationAction {
    data class AssignAnimations(val animations: List<TGAnimationItem>) : TGAnimationAction
    data class UpdateLoop(val channel: Int, val loop: Boolean) : TGAnimationAction
    data object OnResultShown : TGAnimationAction
    data class PlaySound(val cmsRes: CMSRes) : TGAnimationAction
}

/** Waits for an animation to end in the given way. */
internal data class EventEndCondition(val condition: TGEndCondition)
