package com.velravio.quamera.views

/** The knife as the screen resets it: its lane ([angle]), whether it may be thrown, and its move (QuameRaViewModel.uiOnKnifeMoved). */
data class QuameRaKnifeUIModel(
    val angle: Int,
    val enabled: Boolean,
    val move: Int,
)
