/*
 * Passes the absolute difference with the "down" direction and the minus text view.
 */
package com.velravio.ralmevan.views

import kotlin.math.abs

internal suspend fun RalmeVanFragment.animateCashMinus(differenceAmount: Double) {
    cashAddRemoveAnimation(binding?.cashMinusTxt, abs(differenceAmount), "down")
}
