package model

import android.content.Context
import java.math.BigDecimal

/** A bet line of an instant-virtual round: its event, market and pick, and how the round ended for it. */
interface BetInfoItem {
    val eventName: String
    val market: String
    val outcome: String
    val odds: String

    fun getResult(context: Context): Result

    /** Whether the pick was drawn, and the odds the line is paid at. */
    class Result(@JvmField val hit: Boolean, @JvmField val odds: BigDecimal)
}
