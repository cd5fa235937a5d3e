/*
 * The control panel is either None or shown with a slider state and a chip selector state.
 */
package com.velravio.brimetix.presentation

import com.velravio.component.chip.obvivo.ObviVoState
import com.velravio.component.chip.chipselector.ChipsSelectorState

//control panel state
sealed interface NNDControlPanelState {
    data object None : NNDControlPanelState
    /**
     * Both sub-states default to newly built instances, so Display() needs no arguments.
     */
    data class Display(
        val sliderState: ObviVoState = ObviVoState(),
        val chipSelector: ChipsSelectorState = ChipsSelectorState(),
    ) : NNDControlPanelState
}
