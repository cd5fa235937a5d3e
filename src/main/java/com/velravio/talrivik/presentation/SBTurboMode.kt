/*
 * Two fixed presets, Turbo and Normal, each supplying four timing and speed values.
 */
package com.velravio.talrivik.presentation

enum class SBTurboMode(
    val sendBallPeriod: Long,
    val rowTimeDiff: Long,
    val extraBallSpeed: Long,
    val ballRollSpeed: Float
) {
    /**
     * Compared with Normal, Turbo halves sendBallPeriod (50 vs 100) and doubles ballRollSpeed (3
     * vs 1.5).
     */
    Turbo(
        sendBallPeriod = 50,
        rowTimeDiff = 200,
        extraBallSpeed = 200,
        ballRollSpeed = 3f
    ),
    Normal(
        sendBallPeriod = 100,
        rowTimeDiff = 300,
        extraBallSpeed = 500,
        ballRollSpeed = 1.5f
    );
}
