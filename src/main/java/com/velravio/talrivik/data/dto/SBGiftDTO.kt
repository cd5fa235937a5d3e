package com.velravio.talrivik.data.dto

import com.velravio.common.ui.model.GiftItem

/** The user's promotional gifts. */
data class SBGiftDTO(val entityList: List<GiftItem> = emptyList())
