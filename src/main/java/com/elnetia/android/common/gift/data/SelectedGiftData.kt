package com.elnetia.android.common.gift.data

/** The gift the player chose for the bet slip: its id, kind (hp.GiftKind's value) and value (an amount as text). */
data class SelectedGiftData(val giftId: String, val giftKind: Int, val giftValue: String)
