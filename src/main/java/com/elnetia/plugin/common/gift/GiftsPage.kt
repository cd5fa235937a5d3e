package com.elnetia.plugin.common.gift

/** The user's usable gifts. */
class GiftsPage {
    @JvmField var entityList: List<GiftItem> = emptyList()
}

/** A gift: its kind (1 cash, 2 a discount that needs a stake of at least [limit]), its value and limit in units. */
class GiftItem {
    @JvmField var giftId: String? = null
    @JvmField var kind: Int = 0
    @JvmField var value: String? = null
    @JvmField var limit: Long = 0
}
