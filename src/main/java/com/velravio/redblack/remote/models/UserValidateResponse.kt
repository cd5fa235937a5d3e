package com.velravio.redblack.remote.models

data class UserValidateResponse(val isAllowedToPlay: Boolean, val insufficientBalanceMessage: String?, val balance: Double?)
