package com.velravio.stacker.presentation.model

/** The game's status as the screen shows it (header, stack button, animations). */
enum class VeldaViaStatus {
    NONE,
    LOCKED,
    GAME_INITIALISED_STARTED,
    ROUND_IN_PROGRESS,
    START_CLICKED,
    STACK_CLICKED,
    PERFECT_STACK,
    GAME_OVER,
    GAME_WON_PARTIALLY,
    GAME_WON_COMPLETELY,
    PRIZE_READY_TO_CLAIM,
}
