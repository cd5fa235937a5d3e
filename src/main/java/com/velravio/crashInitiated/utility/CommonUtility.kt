package com.velravio.crashInitiated.utility

/**
 * Layout ratios of the crash-initiated games' screen (as the crash engine's CommonUtility has its own), from the
 * space the screen has: [height] the measured height of the game's view, widths in pixels.
 */
object CommonUtility {

    /** The share of the width the bet panel takes beside the multiplier view: none on a tall screen (it sits below). */
    fun DensityAwareBetContainer(height: Int, width: Int): Float =
        if (width > 0 && height.toFloat() / width < 1f) 0.4f else 0f

    /** The multiplier view's parts: the boxer's offsets and scale, the marquee's place and the coefficient's size. */
    fun DensityAwareMultiplierComponents(height: Int, width: Float): Map<String, Float> {
        val tall = width > 0 && height / width >= 1.9f
        return mapOf(
            "offsetX" to 36f,
            "yOffset" to 0f,
            "offsetXMarque" to 24f,
            "offsetYMarque" to 0f,
            "marqueHeightRatio" to 1.7f,
            "coeffSpacer" to 0f,
            "coeffHeightRatio" to 0.05f,
            "scale" to if (tall) 1.1f else 1f,
        )
    }

    /** The height of the boxer's box, in pixels: a part of the game view's height. */
    fun DensityAwareMultiplierContainer(height: Int, width: Int): Float = height * 0.45f
}
