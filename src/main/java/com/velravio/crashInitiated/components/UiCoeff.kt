package com.velravio.crashInitiated.components

import com.velravio.crashInitiated.model.response.CrashInitiatedCoeffListResponse

/**
 * Pairs a coefficient response with a Long id: a chip of the round history row
 * ([ComposeRoundHistoryContainerInitiated]).
 */
data class UiCoeff(
    val id: Long,
    val data: CrashInitiatedCoeffListResponse
)
