package com.velravio.talrivik.data.dto

/** The game wallet, and whether the user may play. */
data class SBUserDTO(val balance: Double = 0.0, val currency: String = "", val available: Boolean = false)
