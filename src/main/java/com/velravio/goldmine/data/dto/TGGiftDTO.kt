package com.velravio.goldmine.data.dto

import com.velravio.common.ui.model.GiftItem

/** The user's promotional gifts. */
data class TGGiftDTO(val entityList: List<GiftItem> = emptyList())
