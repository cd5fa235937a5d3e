/*
 * Fixed pixel width and height of the stacker spine image.
 */
package com.velravio.stacker.presentation.constant

internal const val SPINE_IMAGE_WIDTH_IN_PX = 360f

internal const val SPINE_IMAGE_HEIGHT_IN_PX = 640f
