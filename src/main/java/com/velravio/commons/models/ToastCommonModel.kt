package com.velravio.commons.models

/** What a game's win toast shows: "[text][currency amount][at][coefficient]" in [color]. */
data class ToastCommonModel(
    val text: String,
    val currency: String,
    val at: String,
    val coeff: String,
    val color: Int,
)
