/*
 * Either empty, or visible with a position and separate horizontal and vertical scale.
 */
package com.velravio.goldmine.ui.animationpanel

internal sealed interface NumberState {
    data object Empty: NumberState
    data class Visible(val x: Float, val y: Float, val scaleX: Float, val scaleY: Float): NumberState
}
