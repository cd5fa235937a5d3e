package com.velravio.pelritix.model

/** A page of the bet history, newest first. */
data class WDDraveNorModel(
    val list: List<WDBetResponseModel> = emptyList(),
    val hasMore: Boolean = false,
)
