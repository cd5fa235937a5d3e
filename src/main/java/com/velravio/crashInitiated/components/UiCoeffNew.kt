/*
 * Pairs a Long id with a coefficient response; equality compares both fields.
 */
package com.velravio.crashInitiated.components

import com.velravio.crashInitiated.model.response.CrashInitiatedCoeffListResponse

data class UiCoeffNew(
    val id: Long,
    val data: CrashInitiatedCoeffListResponse
)
