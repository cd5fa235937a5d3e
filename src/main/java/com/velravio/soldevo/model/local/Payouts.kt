package com.velravio.soldevo.model.local

/** A row of the payouts dialog: the bet category, its payout ("35x") and its colour/title. */
data class Payouts(
    val title: String,
    val payout: String,
    val color: String,
)
