package com.velravio.talrivik.data.dto

/** The auto-spin count limits, step, default and preset counts. */
data class SBAutoSpinDTO(
    val maxSpin: Int = 0,
    val minSpin: Int = 0,
    val stepSpin: Int = 0,
    val defaultSpin: Int = 0,
    val preDefined: List<Int> = emptyList(),
)
