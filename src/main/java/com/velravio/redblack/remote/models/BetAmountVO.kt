package com.velravio.redblack.remote.models

/** The stake limits of a turn and the stake offered first. */
data class BetAmountVO(val minAmount: Double?, val maxAmount: Double?, val defaultAmount: Double?)
