package com.velravio.crash.models.history

import com.velravio.crash.remote.models.Coefficients
import com.velravio.crash.remote.models.PreviousMultiplierResponse

/** The round-history strip: the earlier rounds' results, newest first, and the last coefficient. */
data class CrashRoundHistoryState(
    val previousRoundsList: PreviousMultiplierResponse = PreviousMultiplierResponse(0, ArrayList()),
    val coefficient: Coefficients? = null,
)
