/*
 * Pairs each bettor error code with the string resource of its message.
 */
package com.velravio.commons.utils

import com.velravio.aggregator.R

object BettorErrorCodes {
    /**
     * Prefix 801 marks betting, 803 loss and 804 time limits; 80100 and 80400 take generic
     * messages.
     */
    val errorCodes = mapOf<Int, Int>(
        80101 to R.string.daily_betting,
        80102 to R.string.weekly_betting,
        80103 to R.string.monthly_betting,
        80401 to R.string.daily_time,
        80402 to R.string.weekly_time,
        80301 to R.string.daily_loss,
        80302 to R.string.weekly_loss,
        80303 to R.string.monthly_loss,
        80100 to R.string.bettor_generic_limit_exceeded,
        80400 to R.string.bettor_generic_time_limit_exceeded
    )
}
