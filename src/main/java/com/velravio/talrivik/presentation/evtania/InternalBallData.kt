package com.velravio.talrivik.presentation.evtania

/** What a rolling slot of the ball pool draws: a ball without a number, or a drawn ball with its number. */
internal sealed interface InternalBallData {
    data object NoNumberBall : InternalBallData
    data class NumberBall(val number: Int) : InternalBallData
}
