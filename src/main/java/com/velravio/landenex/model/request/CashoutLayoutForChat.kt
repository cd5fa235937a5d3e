package com.velravio.landenex.model.request

/** A cash-out the chat shows: the rocket, its coefficient and what it paid. */
data class CashoutLayoutForChat(val rocketType: String?, val coefficient: Double, val amount: Double)
