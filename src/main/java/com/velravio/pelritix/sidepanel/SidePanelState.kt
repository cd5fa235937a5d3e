/*
 * Holds the side panel's user info and row list, both empty by default.
 */
package com.velravio.pelritix.sidepanel

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

internal data class SidePanelState(
    val userInfo: UserInfo = UserInfo(),
    val list: ImmutableList<SidePanelEntry> = persistentListOf(),
)
