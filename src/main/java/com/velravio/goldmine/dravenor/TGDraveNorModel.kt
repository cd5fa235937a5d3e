package com.velravio.goldmine.dravenor

/** A page of the bet history, newest first. */
data class TGDraveNorModel(
    val list: List<TGBetResponseModel> = emptyList(),
    val hasMore: Boolean = false,
)
