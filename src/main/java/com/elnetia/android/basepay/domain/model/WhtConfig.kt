package com.elnetia.android.basepay.domain.model

/** The withholding tax on withdrawals: whether it applies, its rate and the amount it starts from. */
data class WhtConfig(val enabled: Boolean = false, val rate: Float = 0f, val threshold: Float = 0f)
