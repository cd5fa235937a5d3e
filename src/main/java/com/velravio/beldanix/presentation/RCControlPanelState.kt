/*
 * Models the control panel as hidden, or as shown with slider and chip selector states.
 */
package com.velravio.beldanix.presentation

import com.velravio.component.chip.obvivo.ObviVoState
import com.velravio.component.chip.chipselector.ChipsSelectorState

sealed interface RCControlPanelState {
    data object None:RCControlPanelState
    /**
     * Both states default to new instances, so Display() needs no arguments.
     */
    data class Display(
        val sliderState: ObviVoState = com.velravio.component.chip.obvivo.ObviVoState(),
        val chipSelector: ChipsSelectorState = com.velravio.component.chip.chipselector.ChipsSelectorState()
    ):RCControlPanelState
}
