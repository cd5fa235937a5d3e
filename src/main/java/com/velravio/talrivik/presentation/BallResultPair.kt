/*
 * Pairs an extra ball with a bet result, ball as first element.
 */
package com.velravio.talrivik.presentation

import com.velravio.talrivik.domain.data.SBBetResult
import com.velravio.talrivik.domain.data.SBExtraBall

private suspend inline fun ballResultPair(ball: SBExtraBall, result: SBBetResult) = ball to result
