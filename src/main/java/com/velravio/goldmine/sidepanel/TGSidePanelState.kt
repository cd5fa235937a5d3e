/*
 * Side panel state pairing user info with an entry list, which defaults to empty.
 */
package com.velravio.goldmine.sidepanel

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class TGSidePanelState(
    val userInfo: TGUserInfo = TGUserInfo(),
    val list: ImmutableList<TGSidePanelEntry> = persistentListOf(),
)
