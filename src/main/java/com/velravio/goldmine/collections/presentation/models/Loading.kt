package com.velravio.goldmine.collections.presentation.models

/** The collections are being read. */
data object Loading : CollectionsUiState()

/** Reading the collections failed. */
data class Error(val throwable: Throwable) : CollectionsUiState()
