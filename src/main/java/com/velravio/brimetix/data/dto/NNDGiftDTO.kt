package com.velravio.brimetix.data.dto

import com.velravio.common.ui.model.GiftItem

/** The user's promotional gifts. */
data class NNDGiftDTO(val entityList: List<GiftItem> = emptyList())
