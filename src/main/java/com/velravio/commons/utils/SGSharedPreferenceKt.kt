/*
 * Defines the preference key under which the lobby call timestamp is stored.
 */
@file:JvmName("SGSharedPreferenceKt")

package com.velravio.commons.utils

const val LAST_LOBBY_V2_API_RESPONSE_TIMESTAMP = "LAST_LOBBY_V2_API_RESPONSE_TIMESTAMP"
