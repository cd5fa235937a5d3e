/*
 * Names one spine animation and whether it loops.
 */
package com.velravio.beldanix.presentation.ui.animation

data class SpineAnimation(
    val animationName: String,
    val loop: Boolean,
)
