package model

import com.elnetia.android.data.QuickInputItem
import com.elnetia.android.data.Range

/**
 * A channel's deposit bounty: its quick-pick amounts, the cash-back ranges, and the least amount
 * that earns cash back (minor units).
 */
data class BountyConfig(
    val quickInputs: List<QuickInputItem> = emptyList(),
    val ranges: List<Range> = emptyList(),
    val minAmountForCashBack: Long = 0,
)
