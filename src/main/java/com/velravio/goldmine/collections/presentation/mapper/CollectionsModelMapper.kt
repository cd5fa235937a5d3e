/*
 * Turns the collections domain model into the display model for the collections screen, resolving
 * each CMS key through cmsString. A cave's position in the domain list sets its name, icon and
 * symbol keys: position 0 gets the silver cave set, position 1 the king cave set, and any later
 * cave is dropped. Within a cave, a symbol's position picks both its frame key and its symbol key,
 * so at most five symbols per cave are mapped. The mapper is marked @Composable, so it can only be
 * called from composable code.
 */
package com.velravio.goldmine.collections.presentation.mapper

import androidx.compose.runtime.Composable
import com.velravio.goldmine.collections.domain.model.CollectionsDomainModel
import com.velravio.goldmine.collections.presentation.models.CaveConfigurationUiModel
import com.velravio.goldmine.collections.presentation.models.CollectionsUiModel
import com.velravio.goldmine.collections.presentation.models.SymbolConfigurationUiModel
import com.velravio.goldmine.common.cms.TGCMSKey
import com.velravio.seldaria.cmsString
import java.util.Locale

object CollectionsModelMapper {

    /**
     * Symbol keys for the cave at position 0, paired with domain symbols by index, so this order
     * decides which key each found flag and multiplier is shown with.
     */
    private val symbolFrameConfigurationForSilverCave = listOf(
        TGCMSKey.stoneSymbol,
        TGCMSKey.crystalPieceSymbol,
        TGCMSKey.crystalSymbol,
        TGCMSKey.crystalBallSymbol,
        TGCMSKey.necklaceSymbol
    )

    /**
     * Symbol keys for the cave at position 1, paired with domain symbols by index in the same way.
     */
    private val symbolFrameConfigurationForKingCave = listOf(
        TGCMSKey.glovesSymbol,
        TGCMSKey.helmetSymbol,
        TGCMSKey.ringSymbol,
        TGCMSKey.swordSymbol,
        TGCMSKey.crownSymbol
    )

    /**
     * Frame key per symbol position, shared by both caves, so symbol 0 of either cave gets
     * greyFrame and symbol 4 gets purpleFrame.
     */
    val frameConfigurationList = listOf(
        TGCMSKey.greyFrame,
        TGCMSKey.greenFrame,
        TGCMSKey.blueFrame,
        TGCMSKey.blueFrame,
        TGCMSKey.purpleFrame
    )

    /**
     * Both symbol-key lists in cave order; the mapper reads the private lists directly, not this
     * one.
     */
    val caves = listOf(symbolFrameConfigurationForSilverCave, symbolFrameConfigurationForKingCave)

    /**
     * Formats with the device locale, so a 1.5f multiplier becomes "1.50" and then "1.50x", or
     * "1,50x" in a locale that uses a decimal comma.
     */
    private fun to2DecimalPlacesString(value: Float) =
        String.format(Locale.getDefault(), "%.2f", value)

    @Composable
    fun mapToCollectionsUiModel(collectionsDomainModel: CollectionsDomainModel): CollectionsUiModel {
        return CollectionsUiModel(
            collectionsTitle = cmsString(TGCMSKey.collections),
            caveConfigurations = collectionsDomainModel.caveConfigurationList.mapIndexedNotNull { index, caveConfiguration ->
                when (index) {
                    // The first cave never shows a lock text; symbolsFound counts found flags over
                    // the whole domain list, so 3 found out of 5 gives 3 and 5.
                    0 -> { //silver cave
                        CaveConfigurationUiModel(
                            mapNameKey = cmsString(TGCMSKey.firstMapName),
                            mapIconKey = cmsString(TGCMSKey.silverCave),
                            symbolsFound = caveConfiguration.symbolConfigurationList.count { it.hasBeenFound },
                            totalSymbols = caveConfiguration.symbolConfigurationList.size,
                            collectionLockedTextKey = null,
                            symbolConfigurations = caveConfiguration.symbolConfigurationList.mapIndexedNotNull { indexInner, symbolConfigurationDomainModel ->
                                when (indexInner) {
                                    // Only positions 0 to 4 have keys in the five-item lists; any
                                    // later symbol maps to null and mapIndexedNotNull drops it.
                                    // Every entry carries the same undiscovered image and frame
                                    // keys next to its own keys and found flag.
                                    0, 1, 2, 3, 4 -> {
                                        SymbolConfigurationUiModel(
                                            imageSymbolKeyUI = cmsString(TGCMSKey.undiscoveredImage),
                                            imageFrameKeyUI = cmsString(TGCMSKey.undiscoveredFrame),
                                            imageFrameKey = cmsString(frameConfigurationList[indexInner]),
                                            imageSymbolKey = cmsString(symbolFrameConfigurationForSilverCave[indexInner]),
                                            multiplierTextKey = "${to2DecimalPlacesString(symbolConfigurationDomainModel.multiplier)}x",
                                            hasBeenFound = symbolConfigurationDomainModel.hasBeenFound
                                        )
                                    }
                                    else -> null
                                }
                            }
                        )
                    }
                    1 -> { //king cave
                        CaveConfigurationUiModel(
                            mapNameKey = cmsString(TGCMSKey.secondMapName),
                            mapIconKey = cmsString(TGCMSKey.kingCave),
                            symbolsFound = caveConfiguration.symbolConfigurationList.count { it.hasBeenFound },
                            totalSymbols = caveConfiguration.symbolConfigurationList.size,
                            collectionLockedTextKey = collectionsDomainModel.caveConfigurationList[0].symbolConfigurationList.all { it.hasBeenFound }.let {
                                // The second cave is unlocked only when every symbol of the first
                                // cave is found. Index 0 is always present here because index 1
                                // exists, and all on an empty list is true, so an empty first cave
                                // leaves it unlocked.
                                if (it) {
                                    null
                                } else {
                                    cmsString(TGCMSKey.collectionLocked)
                                }
                            },
                            symbolConfigurations = caveConfiguration.symbolConfigurationList.mapIndexedNotNull { indexInner, symbolConfigurationDomainModel ->
                                when (indexInner) {
                                    // Same five-position rule as the first cave, using the king
                                    // cave symbol keys.
                                    0, 1, 2, 3, 4 -> {
                                        SymbolConfigurationUiModel(
                                            imageSymbolKeyUI = cmsString(TGCMSKey.undiscoveredImage),
                                            imageFrameKeyUI = cmsString(TGCMSKey.undiscoveredFrame),
                                            imageFrameKey = cmsString(frameConfigurationList[indexInner]),
                                            imageSymbolKey = cmsString(symbolFrameConfigurationForKingCave[indexInner]),
                                            multiplierTextKey = "${to2DecimalPlacesString(symbolConfigurationDomainModel.multiplier)}x",
                                            hasBeenFound = symbolConfigurationDomainModel.hasBeenFound
                                        )
                                    }
                                    else -> null
                                }
                            }
                        )
                    }
                    else -> null
                }
            }
        )
    }
}
