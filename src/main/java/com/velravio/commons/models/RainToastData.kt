package com.velravio.commons.models

import com.velravio.chat.remote.models.RainClaimInfoResponse

/**
 * A rain toast a game shows: its rain, type (RainToastType), primary and secondary text, how long
 * it shows, its visibility (View.VISIBLE/GONE), the player's claims against the limit after a
 * claim, and the error code of an ERROR toast.
 */
data class RainToastData(
    val id: Long?,
    val toastType: String,
    val primaryData: String,
    val secondaryData: String,
    val duration: Long,
    val visibility: Int,
    val claimLimit: RainClaimInfoResponse?,
    val errorType: Int? = null,
)
