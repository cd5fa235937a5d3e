package com.velravio.sportyherov2.remote.models

/** A round's provably-fair seeds. */
data class FairnessResponse(
    val roundId: Long? = null,
    val serverSeed: String? = null,
    val hashedServerSeed: String? = null,
    val combinedHash: String? = null,
    val multiplier: String? = null,
    val clientSeeds: List<ClientSeed>? = null,
) {
    data class ClientSeed(
        val nickname: String? = null,
        val avatar: String? = null,
        val seed: String? = null,
    )
}
