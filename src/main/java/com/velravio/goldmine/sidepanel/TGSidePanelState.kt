package com.velravio.goldmine.sidepanel

import ml0.d_2
import nl0.j_2

/**
 * Both fields default, so TGSidePanelState() is a valid initial panel state.
 */
data class TGSidePanelState(
    val userInfo: TGUserInfo = TGUserInfo(),
    val list: d_2<TGSidePanelEntry> = j_2.c,
)
