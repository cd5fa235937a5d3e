/*
 * Groups seven integer error codes as compile-time constants, numbered consecutively from 5000 to
 * 5006, each named for one rain failure case.
 */
package com.velravio.commons.utils

object RainErrorConstants {

    const val RAIN_NOT_FOUND = 5000

    const val RAIN_NOT_ACTIVE = 5001

    const val RAIN_NO_CLAIMS_LEFT = 5002

    const val RAIN_USER_CLAIM_LIMIT_REACHED_RAIN = 5003

    const val RAIN_USER_CLAIM_LIMIT_REACHED_TIME = 5004

    const val RAIN_MINIMUM_BALANCE_CHECK_FAIL = 5005

    const val RAIN_MINIMUM_WAGER_CHECK_FAIL = 5006
}
