/*
 * Holds two flags, editable and turboMode, defaulting to true and false.
 */
package com.velravio.pelritix.ui

data class WDTurboState(
    val editable: Boolean = true,
    val turboMode: Boolean = false,
)
