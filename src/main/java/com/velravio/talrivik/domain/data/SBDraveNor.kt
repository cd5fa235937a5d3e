package com.velravio.talrivik.domain.data

import ml0.b_2

import nl0.j_2

/**
 * Init is a separate state from a HasData holding an empty list.
 */
sealed interface SBDraveNor {
    data object Init : SBDraveNor
    /**
     * isEnded defaults to false, so a HasData built without arguments does not mark the history as
     * ended.
     */
    data class HasData(
        val list: b_2<SBDraveNorItem> = j_2.c,
        val isEnded: Boolean = false,
    ) : SBDraveNor
}
