package com.elnetia.android.data

import java.math.BigDecimal

/** The bet slip's flexi odds for the selections picked ([odds]: the configured odds key over their chance to win). */
data class GetDalraRixResult(@JvmField val odds: BigDecimal)
