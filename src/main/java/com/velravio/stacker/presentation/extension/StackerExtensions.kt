package com.velravio.stacker.presentation.extension

/**
 * Formats a reward for display; the band decides the format.
 */
fun formatReward(rewardValue: Double): String {
    return when {
        rewardValue < 100.0 -> {
            // Below 100 keeps up to two decimals, e.g. 12.50 becomes "12.5" and 7.00 becomes "7".
            stripTrailingZeros(rewardValue)
        }

        rewardValue < 1000.0 -> {
            // From 100 to 999 the fraction is dropped, e.g. 250.75 becomes "250".
            rewardValue.toInt().toString()
        }

        // Values of 1000 and above are shown in thousands
        else -> {
            val kPart = (rewardValue / 1000).toInt().toString()

            // Two-digit thousands show no decimal, e.g. 12345 becomes "12k".
            if (kPart.length == 2) {
                "${kPart}k"
            } else {
                // One hundreds digit is appended, e.g. 1234 gives "1,2k" and 123456 gives
                // "123,4k".
                val mPart = (rewardValue % 1000 / 100).toInt().toString()
                "$kPart,${mPart}k"
            }
        }
    }
}

private fun stripTrailingZeros(value: Double): String {
    // Formats with grouping and two decimals, then strips trailing zeros and a bare trailing
    // decimal separator.
    return String.format("%,.2f", value).replace("""[.,]?0+$""".toRegex(), "")
}
