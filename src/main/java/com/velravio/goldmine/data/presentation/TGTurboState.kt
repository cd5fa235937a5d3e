/*
 * Holds whether turbo is on and whether it can be toggled right now.
 */
package com.velravio.goldmine.data.presentation

data class TGTurboState(
    val editable: Boolean = true,
    val turboMode: Boolean = false,
)
