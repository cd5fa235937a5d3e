package com.velravio.talrivik.domain.data

import kotlinx.collections.immutable.ImmutableList

/** The auto-spin counts of the bet config: the least, the most, the step, the default and the presets. */
data class SBAutoSpinData(
    val maxSpin: Int,
    val minSpin: Int,
    val stepSpin: Int,
    val defaultSpin: Int,
    val preDefined: ImmutableList<Int>,
)
