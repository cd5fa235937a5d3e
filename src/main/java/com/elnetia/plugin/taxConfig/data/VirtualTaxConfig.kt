/*
 * Immutable set of tax and excise rates that can be passed between Android components as a
 * Parcelable. The amount and tax calculations delegate to the TaxConfig interface defaults. The
 * excise figure shown to the user is computed here from a stake. Writing and reading the parcel
 * depend on the same fixed field order.
 */
package com.elnetia.plugin.taxConfig.data

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal


data class VirtualTaxConfig(
    override val type: Int,
    private val rate: Double,
    private val exciseTaxRateToShow: Double,
    private val exciseTaxRateToCharge: Double,
    private val exciseTaxRateToBonus: Double,
    private val timestamp: Long
) : TaxConfig, Parcelable {

    override fun getRate(): Double = rate

    fun getExciseTaxRateToShow(): Double = exciseTaxRateToShow

    override fun calculateAmount(amount: BigDecimal, basicRate: BigDecimal): BigDecimal =
        super.calculateAmount(amount, basicRate)

    override fun calculateTax(amount: BigDecimal, basicRate: BigDecimal): BigDecimal =
        super.calculateTax(amount, basicRate)

    /**
     * The Double goes through toString so the BigDecimal keeps its short decimal form, for example
     * a stake of 200 with a rate of 0.1 yields 20.0.
     */
    fun exciseTaxToShow(stake: BigDecimal): BigDecimal =
        stake.multiply(getExciseTaxRateToShow().toString().toBigDecimal())

    /**
     * The comparison with 0.0 is exact, so the config from empty() reports no rate.
     */
    fun hasRate() = getRate() != 0.0
    fun hasExciseTaxRateToShow() = getExciseTaxRateToShow() != 0.0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VirtualTaxConfig> = TaxConfigCreator()

        @JvmStatic
        fun empty(): VirtualTaxConfig = VirtualTaxConfig(
            type = 0,
            rate = 0.0,
            exciseTaxRateToShow = 0.0,
            exciseTaxRateToCharge = 0.0,
            exciseTaxRateToBonus = 0.0,
            timestamp = 0L
        )
    }

    class TaxConfigCreator : Parcelable.Creator<VirtualTaxConfig> {
        override fun createFromParcel(parcel: Parcel): VirtualTaxConfig {
            return VirtualTaxConfig(
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<VirtualTaxConfig?>(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Fields are written in the exact order createFromParcel reads them, and reordering either
     * side corrupts every value that follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeDouble(rate)
        dest.writeDouble(exciseTaxRateToShow)
        dest.writeDouble(exciseTaxRateToCharge)
        dest.writeDouble(exciseTaxRateToBonus)
        dest.writeLong(timestamp)
    }
}
