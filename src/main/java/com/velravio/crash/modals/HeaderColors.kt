package com.velravio.crash.modals

import androidx.annotation.Keep
import o1.v1_2

/**
 * Kept so its fields survive shrinking; defaults come from v1_2.b.
 */
@Keep
data class HeaderColors(
    val headingTextColor: v1_2 = v1_2.b.g(),
    val currencyValueColor: v1_2 = v1_2.b.k(),
    val backgroundColor: v1_2 = v1_2.b.a()
)
