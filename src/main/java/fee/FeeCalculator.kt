package fee

import com.elnetia.android.data.Range

/**
 * The withdrawal fee, in minor units (10000 = 1): none while the user has free withdrawals left
 * ([feeFree] > 0); else the fee of the first draw range that holds the amount (bounds inclusive),
 * or the flat [feeAmount] when no range holds it.
 */
object FeeCalculator {
    @JvmStatic
    fun calculate(chId: Int, payAmount: Long, feeFree: Long, feeAmount: Long, drawRanges: List<Range>): Long {
        if (feeFree > 0) return 0
        val range = drawRanges.firstOrNull { it.lower <= payAmount && payAmount <= it.upper } ?: return feeAmount
        return when (range.feeType) {
            FeeType.FIXED_AMOUNT.ordinal -> range.amount
            FeeType.RATIO.ordinal -> (payAmount * range.ratio).toLong()
            else -> feeAmount
        }
    }
}
