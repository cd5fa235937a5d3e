/*
 * Whether the user may play, a refusal message, and the balance.
 */
package com.velravio.ralmevan.model.response

data class UserValidateResponse(val isAllowedToPlay: Boolean, val insufficientBalanceMessage: String?, val balance: Double?)
