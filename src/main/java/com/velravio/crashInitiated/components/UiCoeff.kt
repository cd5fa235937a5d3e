package com.velravio.crashInitiated.components

import com.velravio.crashInitiated.model.response.CrashInitiatedCoeffListResponse

/**
 * Pairs a coefficient response with a Long id; file-private and unused here.
 */
private data class UiCoeff(
    val id: Long,
    val data: CrashInitiatedCoeffListResponse
)
