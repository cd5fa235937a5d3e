package com.velravio.goldmine.data.dto

/** The signed-in account. */
data class TGUserInfoDTO(val nickname: String? = null, val avatar: String? = null)
