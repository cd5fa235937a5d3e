package com.velravio.beldanix.domain.data

import kotlinx.collections.immutable.PersistentList

/** The bet history as loaded so far: nothing yet, or the bets of the pages fetched. */
sealed interface RCDraveNor {
    data object Init : RCDraveNor

    data class HasData(
        val offset: Int,
        val list: PersistentList<RCDraveNorItem>,
        val isEnded: Boolean,
    ) : RCDraveNor
}
