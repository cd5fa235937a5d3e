package com.elnetia.android.torsavik.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.elnetia.android.R
import java.math.BigDecimal
import java.math.RoundingMode

/** A settled round line's amounts: the stake (or the part cashed out), the odds and what it returned. */
class RoundTicketBetDetailReturnInfoLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val stakeText = TextView(context).also(::addView)
    private val returnText = TextView(context).also(::addView)

    init {
        orientation = VERTICAL
    }

    /** A bet line: its stake at its odds, and its return (zero when the pick was not drawn). */
    fun setReturnInfo(isBet: Boolean, stake: BigDecimal, totalReturn: BigDecimal, odds: BigDecimal, returnAmount: BigDecimal) {
        stakeText.text = context.getString(R.string.round_stake_odds, amount(stake), odds.toPlainString())
        returnText.text = context.getString(R.string.round_return, amount(returnAmount))
    }

    /** A cashed-out line: the part of the stake cashed out, of the whole, and the amount paid for it. */
    fun setCashOutReturnInfo(
        isBet: Boolean, cashOutAmount: BigDecimal, cashOutStake: BigDecimal, stake: BigDecimal, odds: BigDecimal,
        returnAmount: BigDecimal,
    ) {
        stakeText.text = context.getString(R.string.round_cash_out_stake, amount(cashOutStake), amount(stake))
        returnText.text = context.getString(R.string.round_return, amount(returnAmount))
    }

    private fun amount(value: BigDecimal) = value.setScale(2, RoundingMode.DOWN).toPlainString()
}
