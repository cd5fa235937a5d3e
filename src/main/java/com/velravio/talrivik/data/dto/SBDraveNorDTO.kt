package com.velravio.talrivik.data.dto

/** A page of the bet history, newest first, and whether older bets follow. */
data class SBDraveNorDTO(val list: List<SBDraveNorItemDTO> = emptyList(), val hasMore: Boolean = false)
