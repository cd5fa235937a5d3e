/*
 * Pairs a drawable resource id with the chip amount it shows.
 */
package com.velravio.quamera.views.chips.adapter

data class BetChips(val imageId: Int, val amount: Double)
