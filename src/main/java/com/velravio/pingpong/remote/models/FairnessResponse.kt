package com.velravio.pingpong.remote.models

/** A round's provably-fair seeds, their combined hash, and the part of it ([hex], [decimal]) the multiplier is read from. */
data class FairnessResponse(
    val roundId: Long? = null,
    val serverSeed: String? = null,
    val hashedServerSeed: String? = null,
    val combinedHash: String? = null,
    val hex: String? = null,
    val decimal: String? = null,
    val multiplier: String? = null,
    val clientSeeds: List<ClientSeed>? = null,
) {
    data class ClientSeed(
        val name: String? = null,
        val avatar: String? = null,
        val clientSeed: String? = null,
    )
}
