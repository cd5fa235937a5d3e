/*
 * Holds a currency string and a balance, defaulting to empty and -1.0.
 */
package com.velravio.pelritix.ui

data class WDUserAmount(
    val currency: String = "",
    val balance: Double = -1.0,
)
