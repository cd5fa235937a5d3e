package com.velravio.pingpong.remote.models

/** The player's game settings (sound, music). */
data class QuanoRioRequest(
    val sound: Boolean? = null,
    val music: Boolean? = null,
)
