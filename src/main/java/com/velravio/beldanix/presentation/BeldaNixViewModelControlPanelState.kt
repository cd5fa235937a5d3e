/*
 * Shows the control panel with both the ObviVo and chip selector states only in Init, and every
 * other state hides it with None.
 */
package com.velravio.beldanix.presentation

import com.velravio.component.chip.obvivo.ObviVoState
import com.velravio.component.chip.chipselector.ChipsSelectorState
import com.velravio.beldanix.domain.RCFSM

internal fun controlPanelState(
    rcfsm: RCFSM,
    state: ObviVoState,
    state1: ChipsSelectorState,
): RCControlPanelState =
    when (rcfsm) {
        RCFSM.Init -> RCControlPanelState.Display(state, state1)
        else -> RCControlPanelState.None
    }
