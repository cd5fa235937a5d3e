package lj

import android.content.res.Resources
import di.AmountFormatter
import java.math.BigDecimal

/** A gift's amount in units as a gift card shows it ("1,234.50"), followed by its unit when one is given. */
class GiftAmountFormatter(private val amount: BigDecimal, private val unit: String?) {

    fun toDisplayText(resources: Resources): String =
        AmountFormatter.normalBigDecimal2String(amount) + unit.orEmpty()
}
