package com.velravio.talrivik.presentation.mapper

import com.velravio.talrivik.domain.SBConst
import com.velravio.talrivik.presentation.EvtaNiaItem
import com.velravio.talrivik.presentation.EvtaNiaState
import com.velravio.talrivik.presentation.SBTurboMode
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/** The ball pool's steps: the drawn balls rolled in, then the extra balls' slots. */
internal object SBEvtaNiaMapper {

    /** Returns once every drawn ball waiting to be served has rolled into the pool. */
    suspend fun waitForAllBallsSend(serveBalls: StateFlow<ImmutableList<Int>>) {
        serveBalls.first { it.isEmpty() }
    }

    /** Rolls the extra balls' slots in, without their numbers, one each period. */
    suspend fun sendExtraBall(speed: SBTurboMode, state: EvtaNiaState) {
        repeat(SBConst.EXTRA_BALL_COUNT) { index ->
            state.updateExtraBall(index, EvtaNiaItem.NoNumberBall)
            delay(speed.sendBallPeriod)
        }
    }
}
