package util

import di.AmountFormatter

/** An amount in minor units (10000 = 1) as the app shows it, e.g. 1850000 as 185.00. */
fun Long.toAmountText(): String = AmountFormatter.format(this)
