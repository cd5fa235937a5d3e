package com.velravio.goldmine.data.domain

import com.velravio.common.ui.model.GiftItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/** The player in this game: wallet, gifts, whether collections show, and which caves are open (by index). */
data class TGUserData(
    val balance: Double? = null,
    val currency: String = "",
    val showCollection: Boolean = false,
    val caveAvailabilities: ImmutableMap<Int, Boolean> = persistentMapOf(),
    val gifts: ImmutableList<GiftItem> = persistentListOf(),
)
