package com.velravio.beldanix.data.dto

/** The signed-in account. */
data class RCUserInfoDTO(val nickname: String? = null, val avatar: String? = null)
