package com.velravio.stacker.domain.model

import com.velravio.common.business.CommonGameDetails

/** A game where the campaign's bets count: its name, its lobby image and the lobby's record of it. */
data class VeldaViaDetails(
    val name: String?,
    val imageUrl: String?,
    val gameDetails: CommonGameDetails,
)
