/*
 * Immutable display state for a single chip: its flags, amount label text and image resource.
 */
package com.velravio.quamera.views.chips

data class QuameRaChipItemState(
    val enabled: Boolean,
    val selected: Boolean,
    val hasOutLine: Boolean,
    val amount: String,
    val imgResId: Int,
)
