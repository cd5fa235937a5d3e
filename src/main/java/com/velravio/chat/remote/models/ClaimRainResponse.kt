package com.velravio.chat.remote.models

/** The answer to a rain claim, on the game socket's rain_claim_response topic: the rain and the player's claims of it against the limit. */
data class ClaimRainResponse(
    val id: Long? = null,
    val claimLimit: RainClaimInfoResponse? = null,
)
