package com.velravio.talrivik.data.dto

/** The signed-in account: its nickname and avatar path (on the CDN). */
data class SBUserInfoDTO(val nickname: String? = null, val avatar: String? = null)
