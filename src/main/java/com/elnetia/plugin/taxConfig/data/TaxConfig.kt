package com.elnetia.plugin.taxConfig.data

import java.math.BigDecimal

/**
 * A tax setting of a product (sports or instant virtuals): its type and its rate. The tax of an amount is the amount,
 * times the basic rate, times the rate; the amount left is the amount less that tax.
 */
interface TaxConfig {
    val type: Int

    fun getRate(): Double

    fun calculateTax(amount: BigDecimal, basicRate: BigDecimal = BigDecimal.ONE): BigDecimal =
        amount.multiply(basicRate).multiply(BigDecimal(getRate().toString()))

    fun calculateAmount(amount: BigDecimal, basicRate: BigDecimal = BigDecimal.ONE): BigDecimal =
        amount.subtract(calculateTax(amount, basicRate))
}
