/*
 * A stake-limit reply: the turn the server counts and that turn's limits.
 */
package com.velravio.redblack.remote.models

data class FetchBetAmountResponse(val turnId: Int?, val betAmountVO: BetAmountVO?)
