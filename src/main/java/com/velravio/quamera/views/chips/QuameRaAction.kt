/*
 * User actions that the chip list sends to its view model: a chip tap by index, open, and close.
 */
package com.velravio.quamera.views.chips

sealed interface QuameRaAction {
    data class OnChipClicked(val index: Int) : QuameRaAction
    data object OnOpenClicked : QuameRaAction
    data object OnCloseClicked : QuameRaAction
}
