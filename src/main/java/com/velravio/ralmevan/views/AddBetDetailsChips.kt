/*
 * Rebuilds placed chips from a detail response with clicks disabled. Each bet detail adds a chip
 * at its item's zero-based position and appends its stake to that dorriNiaId's list in hashmap.
 */
package com.velravio.ralmevan.views

import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.ralmevan.model.response.DetailResponse
import kotlinx.coroutines.delay

internal suspend fun RalmeVanFragment.addBetDetailsChips(response: LoadingState<HTTPResponse<DetailResponse>>) {

    delay(100)
    isClickable(false)
    (response.data?.data?.betDetails ?: arrayListOf()).forEach { details ->
        val item =
            dorriNiaList.firstOrNull { it.id == details.dorriNiaId }
        // An id with no matching item falls back to orderedPosition 1, which is index 0.
        binding?.dorriNiaDataList?.addChip(
            (item?.orderedPosition ?: 1) - 1,
            details.stakeAmount, chipList,
            true
        )
        if (hashmap.containsKey(details.dorriNiaId)) {
            hashmap[details.dorriNiaId]?.add(details.stakeAmount)
        } else {
            hashmap[details.dorriNiaId] =
                mutableListOf(details.stakeAmount)
        }
    }
}
