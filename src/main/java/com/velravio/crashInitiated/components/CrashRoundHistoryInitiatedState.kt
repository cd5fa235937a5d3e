/*
 * Holds the previous rounds' multiplier response and the last coefficient, both defaulting to
 * empty values.
 */
package com.velravio.crashInitiated.components

import com.velravio.crash.remote.models.Coefficients
import com.velravio.crash.remote.models.PreviousMultiplierResponse

data class CrashRoundHistoryInitiatedState(val previousRoundsList:PreviousMultiplierResponse = PreviousMultiplierResponse(0, ArrayList()), val lastCoefficient:Coefficients = Coefficients())
