package com.velravio.talrivik.presentation

import com.velravio.talrivik.domain.SbFSM
import com.velravio.talrivik.domain.data.SBExtraBall
import com.velravio.talrivik.presentation.mapper.SBExtraBallMapper

/**
 * Delegates to SBExtraBallMapper; isTurbo is passed alongside the separate turbo mode.
 */
private suspend inline fun extraBallState(
    fsm: SbFSM,
    ball: SBExtraBall,
    isTurbo: Boolean,
    mode: SBTurboMode,
) = SBExtraBallMapper.createExtraBallState(
    fsm = fsm,
    extraDrawBall = ball,
    isTurbo = isTurbo,
    turboMode = mode
)
