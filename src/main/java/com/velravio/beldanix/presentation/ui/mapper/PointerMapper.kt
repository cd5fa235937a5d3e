/*
 * Decides whether the pointer shows and where it points. A bet result that is ready to show hides
 * it, a pending request picks a random preset position, and a successful request builds positions
 * from the bucket count and then picks one at random.
 */
package com.velravio.beldanix.presentation.ui.mapper

import com.velravio.common.business.repositories.Results
import com.velravio.beldanix.domain.RCFSM
import com.velravio.beldanix.domain.data.RCBetData
import com.velravio.beldanix.presentation.RCPointerState

internal interface PointerMapper {
    fun createPointerState(fsm: RCFSM, betData: Results<RCBetData>): RCPointerState =
        when {
            // This check runs first, so a result ready to show hides the pointer even while the
            // loading or success flags are set.
            fsm.canShowBetResult(betData = betData) -> RCPointerState.Hidden
            betData.isLoading.value -> {
                RCPointerState.Shown(
                    currentPosition = INITIAL_POSITIONS.random(),
                    positions = INITIAL_POSITIONS
                )
            }

            betData.isSuccess.value -> {
                // Angle per step between buckets: 5 buckets give 90 / 4 = 22.5. A single bucket
                // divides a Float by zero, which gives Infinity.
                val tickCount = TOTAL_ANGLE / (betData.data.basePresetBuckets.size.dec())
                val positions = updatePositionsWithRandomly(
                    totalAngle = TOTAL_ANGLE,
                    tolerancePercent = TOLERANCE_PERCENT,
                    betData = betData,
                    tolerance = TOLERANCE,
                    availableRang = AVAILABLE_RANG,
                    currentTier = fsm.currentTier.asRCBetTier(),
                    tickCount = tickCount
                )

                RCPointerState.Shown(
                    currentPosition = positions.random(),
                    positions = positions
                )
            }

            else -> RCPointerState.Hidden
        }
}

private const val AVAILABLE_RANG = 72F
private const val TOTAL_ANGLE = 90F
private const val TOLERANCE = 9.0f
/**
 * TOLERANCE is TOLERANCE_PERCENT of TOTAL_ANGLE: 0.10 × 90 = 9.
 */
private const val TOLERANCE_PERCENT = 0.10f
