package com.velravio.commons.models

/** The free-bet gift types under the names the older games import (one set, in common.ui.model). */
typealias GiftItem = com.velravio.common.ui.model.GiftItem
typealias PromotionGiftsResponse = com.velravio.common.ui.model.PromotionGiftsResponse
