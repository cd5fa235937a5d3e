package com.velravio.pelritix.model

/** The multipliers of each risk level's wheel, one per segment in wheel order. */
data class WDPayTableModel(
    val risks: Map<String, List<Double>> = emptyMap(),
)
