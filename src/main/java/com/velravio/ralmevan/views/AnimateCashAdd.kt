/*
 * Passes the absolute difference, so the sign never matters here.
 */
package com.velravio.ralmevan.views

import kotlin.math.abs

internal suspend fun RalmeVanFragment.animateCashAdd(differenceAmount: Double) {
    cashAddRemoveAnimation(binding?.cashAddTxt, abs(differenceAmount), "up")
}
