package com.velravio.stacker.presentation.model

import com.velravio.stacker.presentation.constant.SPINE_IMAGE_HEIGHT_IN_PX
import com.velravio.stacker.presentation.constant.SPINE_IMAGE_WIDTH_IN_PX

/**
 * Where an overlay sits on the stacker's artwork: its margins and size in the artwork's own pixels
 * (the spine image, 360 x 640 unless given), and the size the artwork is drawn at on screen.
 */
data class StackerOverlayConfiguration(
    val contentLeftMargin: Float,
    val contentTopMargin: Float,
    val contentHeight: Float,
    val contentWidth: Float,
    val globallyPositionedSpineImageWidth: Int,
    val globallyPositionedSpineImageHeight: Int,
    val spineImageWidth: Float = SPINE_IMAGE_WIDTH_IN_PX,
    val spineImageHeight: Float = SPINE_IMAGE_HEIGHT_IN_PX,
) {
    constructor(
        contentLeftMargin: Float,
        contentTopMargin: Float,
        contentHeight: Float,
        contentWidth: Float,
        globallyPositionedSpineImageWidth: Int,
        globallyPositionedSpineImageHeight: Int,
        spineImageWidth: Int,
        spineImageHeight: Int,
    ) : this(
        contentLeftMargin, contentTopMargin, contentHeight, contentWidth,
        globallyPositionedSpineImageWidth, globallyPositionedSpineImageHeight,
        spineImageWidth.toFloat(), spineImageHeight.toFloat(),
    )
}
