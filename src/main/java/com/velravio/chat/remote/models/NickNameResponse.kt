/*
 * A player's chat nickname, null when the reply has none.
 */
package com.velravio.chat.remote.models

data class NickNameResponse(
    val nickname: String? = null,
)
