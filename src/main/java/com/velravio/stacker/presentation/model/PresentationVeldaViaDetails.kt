package com.velravio.stacker.presentation.model

import com.velravio.common.business.CommonGameDetails
import com.velravio.stacker.domain.model.VeldaViaDetails

/** A game the tier dialog offers (its image opens it). */
data class PresentationVeldaViaDetails(
    val name: String?,
    val imageUrl: String?,
    val gameDetails: CommonGameDetails,
)

fun VeldaViaDetails.toPresentationVeldaViaDetails(): PresentationVeldaViaDetails =
    PresentationVeldaViaDetails(name = name, imageUrl = imageUrl, gameDetails = gameDetails)
