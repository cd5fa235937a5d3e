package com.velravio.commons.utils

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * One page of a game's Compose onboarding (crashInitiated's ComposeCrashInitiatedOnBoarding): the area of the screen
 * it highlights, its title, and where the arrow (or image), the title and the buttons stand, as fractions of the
 * screen's width and height. Written from that caller: the members it reads.
 */
data class OnboardingPage(
    val title: String,
    val cutout: Cutout,
    val imageUrl: String = "",
    val imagePercentX: Float = 0f,
    val imagePercentY: Float = 0f,
    val imagePercentHeight: Float = 0f,
    val imagePercentXArrow: Float = 0f,
    val imagePercentYArrow: Float = 0f,
    /** The arrow's turn around the X axis in degrees: 0 points down, 180 up. */
    val arrowFLip: Float = 0f,
    val titlePercentX: Float = 0f,
    val titlePercentEndX: Float = 1f,
    val titlePercentY: Float = 0f,
    val titlePercentXArrow: Float = 0f,
    val titlePercentEndXArrow: Float = 1f,
    /** The title's bottom edge. */
    val titlePercentYArrow: Float = 0f,
    /** The top of the dots and buttons. */
    val ctaRowPosition: Float = 0f,
    val nextButtonHeightRatio: Float = 0.06f,
) {
    /**
     * The highlighted area in pixels: [offset] x from the left, y from the screen's bottom up to the area's top.
     */
    data class Cutout(val offset: Offset, val size: Size, val cornerRadius: Dp = 8.dp) {
        fun toRect(): Rect = Rect(offset, size)
    }
}
