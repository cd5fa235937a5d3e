package com.velravio.pelritix.sidepanel

import ml0.d_2
import nl0.j_2

/**
 * Defaults give an empty name, no image and no rows before data loads.
 */
internal data class SidePanelState(
    val userInfo: UserInfo = UserInfo(),
    val list: d_2<SidePanelEntry> = j_2.c,
)
