package com.velravio.brimetix.data.dto

/** The signed-in account. */
data class NNDUserInfoDTO(val nickname: String? = null, val avatar: String? = null)
