package com.velravio.talrivik.data.dto

/** One card: its numbers, row by row. */
data class SBTicketDTO(val numbers: List<List<Int>> = emptyList())
