package com.velravio.pelritix.model

/** The signed-in account, as the side panel shows it. */
data class WDUserInfoModel(
    val nickname: String = "",
    val avatar: String = "",
)
