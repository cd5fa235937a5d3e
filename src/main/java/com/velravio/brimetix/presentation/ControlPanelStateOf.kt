/*
 * Chooses the control panel state from the game's state machine value.
 */
package com.velravio.brimetix.presentation

import com.velravio.component.chip.obvivo.ObviVoState
import com.velravio.component.chip.chipselector.ChipsSelectorState
import com.velravio.brimetix.domain.data.NNDFSM

fun controlPanelStateOf(
    nndfsm: NNDFSM,
    obviVoState: ObviVoState,
    chipsSelectorState: ChipsSelectorState
) =
    when (nndfsm) {
        // Only NNDFSM.Init shows the panel with the slider and chip selector states; every other
        // state gives None.
        NNDFSM.Init -> NNDControlPanelState.Display(
            sliderState = obviVoState,
            chipSelector = chipsSelectorState
        )

        else -> NNDControlPanelState.None
    }
