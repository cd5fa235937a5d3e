package com.velravio.goldmine.collections.presentation.models

/** One cave of the collections screen: its name and picture, progress, lock text and symbols. */
data class CaveConfigurationUiModel(
    val mapNameKey: String,
    val mapIconKey: String,
    val symbolsFound: Int,
    val totalSymbols: Int,
    val collectionLockedTextKey: String?,
    val symbolConfigurations: List<SymbolConfigurationUiModel>,
)

/** One symbol: its pictures found and not yet found, its multiplier, and whether it was found. */
data class SymbolConfigurationUiModel(
    val imageSymbolKeyUI: String,
    val imageFrameKeyUI: String,
    val imageFrameKey: String,
    val imageSymbolKey: String,
    val multiplierTextKey: String,
    val hasBeenFound: Boolean,
)
