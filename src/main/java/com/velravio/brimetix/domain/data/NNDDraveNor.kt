package com.velravio.brimetix.domain.data

import kotlinx.collections.immutable.PersistentList

/** The bet history as loaded so far: nothing yet, or the bets of the pages fetched. */
sealed interface NNDDraveNor {
    data object Init : NNDDraveNor

    data class HasData(
        val offset: Int,
        val list: PersistentList<NNDDraveNorItem>,
        val isEnded: Boolean,
    ) : NNDDraveNor
}
