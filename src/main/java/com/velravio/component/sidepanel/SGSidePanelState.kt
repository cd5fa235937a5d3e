/*
 * Immutable side panel state, generic over its entries' EVENT type; defaults give an empty name
 * and entry list.
 */
package com.velravio.component.sidepanel

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

internal data class SGSidePanelState<EVENT>(
    val userInfo: UserInfo = UserInfo(),
    val gameName: String = "",
    val list:  ImmutableList<SidePanelEntry<EVENT>> = persistentListOf(),
)
