/*
 * Holds one comet's fixed start position, length, delay and duration.
 */
package com.velravio.sportyjet.views

data class Comet(
    val initialX: Float,
    val initialY: Float,
    val length: Float,
    val delay: Int,
    val duration: Int
)
