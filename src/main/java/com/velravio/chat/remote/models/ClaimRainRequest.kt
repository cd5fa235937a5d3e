package com.velravio.chat.remote.models

/** A claim of one gift of the live rain [id], sent by the game over its socket. */
data class ClaimRainRequest(val id: Long)
