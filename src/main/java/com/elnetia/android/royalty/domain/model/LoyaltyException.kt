/*
 * Groups loyalty errors under one sealed type, so a when over them can be exhaustive; each
 * subclass falls back to a fixed user-facing message when given null.
 */
package com.elnetia.android.royalty.domain.model

sealed class LoyaltyException(message: String? = null, cause: Throwable? = null) :
    Exception(message, cause) {

    class EmptyDataException(message: String? = null) :
        LoyaltyException(message ?: "Something went wrong, please try again later.")

    class UnknownBizCode(private val bizCode: Int, message: String?) :
        LoyaltyException(message ?: "Something went wrong, please try again later.")

    class UnsupportedAppVersionException(message: String? = null) :
        LoyaltyException(message ?: "Please upgrade your app.")
}
