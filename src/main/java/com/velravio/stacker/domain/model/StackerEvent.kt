package com.velravio.stacker.domain.model

/** What happens in a stacker game: the state changes the screen shows and the moments that play a sound. */
enum class StackerEvent {
    NONE,
    GAME_INITIALISED_STARTED,
    START_CLICKED,
    ROUND_IN_PROGRESS,
    STACK_CLICKED,
    STACKERS_MOVING,
    PERFECT_STACK,
    PARTIAL_STACK,
    FAIL_STACK,
    PRIZE_ADDED,
    GAME_OVER,
    GAME_WON_PARTIALLY,
    GAME_WON_COMPLETELY,
    PRIZE_READY_TO_CLAIM,
}
