/*
 * Models the bet-history list, which is Init before any load and HasData afterwards.
 */
package com.velravio.talrivik.domain.data

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

sealed interface SBDraveNor {
    data object Init : SBDraveNor
    /**
     * Defaults to an empty list that is not ended, so an empty first page can be made with no
     * arguments.
     */
    data class HasData(
        val list: ImmutableList<SBDraveNorItem> = persistentListOf(),
        val isEnded: Boolean = false,
    ) : SBDraveNor
}
