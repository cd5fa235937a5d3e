package com.velravio.beldanix.data.dto

import com.velravio.common.ui.model.GiftItem

/** The user's promotional gifts. */
data class RCGiftDTO(val entityList: List<GiftItem> = emptyList())
