/*
 * Names one spine animation and whether it loops when played.
 */
package com.velravio.brimetix.presentation.ui.animation

internal data class SpineAnimation(val animationName: String, val loop: Boolean)
