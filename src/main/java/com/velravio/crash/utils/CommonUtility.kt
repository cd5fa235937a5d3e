package com.velravio.crash.utils

import com.velravio.crash.design.BaseColors
import com.velravio.crash.design.BaseStrings
import com.velravio.crash.design.BuildVariantColors

object CommonUtility {

    /**
     * Layout ratios of the bet container components, chosen from width / density
     * example: based on this map, {%ofWidth}% of width will be the component's width
     * @return map of component name to its ratio for this density
     * */
    @Suppress("unused")
    fun DensityAwareBetContainerComponents(
        width: Int,
        density: Float
    ): Map<String, Float> {
        val listSpacing = mapOf(
            "space1" to 0.035F,
            "autoText" to 0.0478F,
            "autoSpace" to 0.0106F,
            "autoToggle" to 0.113F,
            "space2" to 0.045F,
            "minMax" to 0.0578F,
            "space3" to 0.0056F,
            "betAmount" to 0.1595F,
            "space4" to 0.0488F,
            "melveDorButtons" to 0.1117F,
            "space5" to 0.0588F,
            "betButton" to 0.3085F,
            "space6" to 0.0349F,
            "betAmountRC" to 0.0165F,
            "betAmountMinPlusRC" to 0.0109F,
            "minMaxFont" to 0.3F,
        )

        // Float division keeps fractional ratios, e.g. 1080 / 540 = 2.0 selects the 1.96 map. A
        // zero density gives Infinity (the 2.1 map) or, with zero width, NaN, which fails every
        // comparison and falls back to listSpacing.
        val relativeWidth = width.toFloat() / density

        // if width / density >= 2.1 then we keep different values for layout spaces
        val listSpacingFor21 = mapOf(
            "space1" to 0.035F,
            "autoText" to 0.0478F,
            "autoSpace" to 0.0106F,
            "autoToggle" to 0.113F,
            "space2" to 0.045F,
            "minMax" to 0.0578F,
            "space3" to 0.0056F,
            "betAmount" to 0.1595F,
            "space4" to 0.0388F,
            "melveDorButtons" to 0.1117F,
            "space5" to 0.0588F,
            "betButton" to 0.3085F,
            "space6" to 0.035F,
            "betAmountRC" to 0.0165F,
            "betAmountMinPlusRC" to 0.0109F,
            "minMaxFont" to 0.18F,
        )

        // if width / density >= 1.96 then we keep different values for layout spaces
        val listSpacingFor196 = mapOf(
            "space1" to 0.035F,
            "autoText" to 0.0478F,
            "autoSpace" to 0.0106F,
            "autoToggle" to 0.113F,
            "space2" to 0.045F,
            "minMax" to 0.0578F,
            "space3" to 0.0056F,
            "betAmount" to 0.1595F,
            "space4" to 0.0388F,
            "melveDorButtons" to 0.1117F,
            "space5" to 0.0588F,
            "betButton" to 0.3114F, // change in betButton
            "space6" to 0.035F,
            "betAmountRC" to 0.0165F,
            "betAmountMinPlusRC" to 0.0109F,
            "minMaxFont" to 0.085F, // change in minMaxFont
        )
        // if width / density is between 1.96 and 1.8
        val listSpacingFor18 = mapOf(
            "space1" to 0.035F,
            "autoText" to 0.0478F,
            "autoSpace" to 0.0106F,
            "autoToggle" to 0.113F,
            "space2" to 0.045F,
            "minMax" to 0.0578F,
            "space3" to 0.0056F,
            "betAmount" to 0.1595F,
            "space4" to 0.0388F,
            "melveDorButtons" to 0.1117F,
            "space5" to 0.0588F,
            "betButton" to 0.3085F,
            "space6" to 0.035F,
            "betAmountRC" to 0.0165F,
            "betAmountMinPlusRC" to 0.0109F,
            "minMaxFont" to 0.1F
        )

        // Below 1.8 the base listSpacing map is used.
        val spaces = when {
            relativeWidth >= 2.1F -> listSpacingFor21
            // Branches are checked from the largest threshold down, so each range is lower-bounded
            // by the previous one. Reordering would let the 1.8 case swallow wider screens.
            relativeWidth >= 1.96F -> listSpacingFor196
            relativeWidth >= 1.8F -> listSpacingFor18
            else -> listSpacing
        }
        return spaces
    }

    /**
     * Same as previous function, but here we only use the containers (which depend what mode and game
     * game is being played)
     * @param width screen width
     * @param height screen height
     * @see DensityAwareBetContainerComponents
     * */
    fun DensityAwareBetContainer(
        width: Int,
        height: Int
    ): Map<String, Float> {
        // Keys are game names. Looking up any other game in the returned map yields null.
        val listSpacing =
            mapOf(
                "crazy-rider" to 0.29375F,
                "sporty-skills" to 0.29375F,
            )
        val listSpacingFor21 =
            mapOf(
                "crazy-rider" to 0.2608F,
                "sporty-skills" to 0.2608F,
            )

        val spaces =
            if (width.toFloat() / height >= 1.9F) {
                listSpacingFor21
            } else {
                listSpacing
            }

        return spaces
    }

    /*
    * It returns the build variant colors registered for the game, or the defaults
    * */

    fun getBuildVariantColorsForGame(gameName: String): BuildVariantColors {
        // A game missing from the registry gets a default-constructed BuildVariantColors instead
        // of null, so callers never handle absence.
        return buildvariantsColorRegistry[gameName]?.invoke() ?: BuildVariantColors()

    }

    /**
     * Unregistered games fall back to default BaseColors.
     */
    fun getColorsForGame(gameName: String): BaseColors {
        return baseColorRegistry[gameName]?.invoke() ?: BaseColors()
    }

    /**
     * Unregistered games fall back to default BaseStrings.
     */
    fun getStringsForGame(gameName: String): BaseStrings {
        return baseStringsRegistry[gameName]?.invoke() ?: BaseStrings()
    }
}
