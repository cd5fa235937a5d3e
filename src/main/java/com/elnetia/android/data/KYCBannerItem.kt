package com.elnetia.android.data

import zh.TierStatus

/** A card of the identity-verification banner: a tier and the user's state in it. */
data class KYCBannerItem(
    val tier: Int,
    val title: String,
    val tierStatus: TierStatus,
)
