package com.velravio.crashInitiated.remote.models

import com.velravio.crashInitiated.model.response.CrashInitiatedCoeffListResponse

/** The player's last rounds, newest first. */
data class PreviousMultiplierResponse(
    val total: Int = 0,
    val coefficients: List<CrashInitiatedCoeffListResponse> = ArrayList(),
)
