package com.velravio.stacker.presentation.model

/** The stacker screen's menu buttons. */
enum class StackerMenuItem {
    SOUND,
    HOW_TO_PLAY,
}
