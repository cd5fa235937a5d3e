/*
 * Maps a multiplier to a game stage using ascending inclusive upper bounds, where the first bound
 * met wins.
 */
@file:JvmName("GameStageKt")

package com.velravio.crazyrider.components

fun getStageFromMultiplier(currentMultiplier: Double): GameStage {
    return when {
        currentMultiplier <= 1.5 -> GameStage.STAGE_1
        currentMultiplier <= 4.9 -> GameStage.STAGE_2
        currentMultiplier <= 9.9 -> GameStage.STAGE_3
        // For example, 18.9 gives STAGE_4 and 19.0 gives STAGE_5.
        currentMultiplier <= 18.9 -> GameStage.STAGE_4
        else -> GameStage.STAGE_5
    }
}
