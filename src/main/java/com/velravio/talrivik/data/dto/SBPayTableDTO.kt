package com.velravio.talrivik.data.dto

/** What a card pays per stake for one, two and three full lines, and when the table last changed. */
data class SBPayTableDTO(val multipliers: List<Double> = emptyList(), val lastModifiedTimestamp: Long = 0)
