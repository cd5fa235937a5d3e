package com.velravio.talrivik.data.dto

/** The cards a bet plays. */
data class SBUserSelectionDTO(val tickets: List<SBTicketDTO> = emptyList())
