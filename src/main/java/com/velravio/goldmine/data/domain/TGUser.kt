/*
 * Immutable user profile holding nickname and avatar strings, both defaulting to empty.
 */
package com.velravio.goldmine.data.domain

data class TGUser(
    val nickname: String = "",
    val avatar: String = ""
)
