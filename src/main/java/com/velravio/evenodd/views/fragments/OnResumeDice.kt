/*
 * Restarts the three dice views. It switches them to continuous rendering and queues the same
 * image sets and scale values to each renderer on its GL thread. It then gives each renderer its
 * own angle and speed, shared fix flags, and its face from dice.
 */
package com.velravio.evenodd.views.fragments

import android.opengl.GLSurfaceView
import com.velravio.aggregator.R

internal fun EvenOddFragment.onResumeDice() {
    binding?.cubeLayout?.renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
    binding?.cubeLayout3?.renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
    binding?.cubeLayout2?.renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
    val cubeDiceImagesRois = intArrayOf(
        R.drawable.one,
        R.drawable.two,
        R.drawable.three,
        R.drawable.four,
        R.drawable.five,
        R.drawable.six,
    )
    val moneyPairImagesRois = intArrayOf(
        R.drawable.flat_dice_1,
        R.drawable.flat_dice_1,
        R.drawable.flat_dice_1,
        R.drawable.flat_dice_1,
        R.drawable.flat_dice,
        R.drawable.six,
    )

    // queueEvent runs the lambda later on that view's GL thread, so setSportyImages can run after
    // the field assignments below.
    binding?.cubeLayout?.queueEvent {
        cubeRender1?.setSportyImages(
            cubeDiceImagesRois,
            moneyPairImagesRois,
            1.2f,
            1.0f,
        )
    }
    binding?.cubeLayout2?.queueEvent {
        cubeRender2?.setSportyImages(
            cubeDiceImagesRois,
            moneyPairImagesRois,
            1.2f,
            1.0f,
        )
    }
    binding?.cubeLayout3?.queueEvent {
        cubeRender3?.setSportyImages(
            cubeDiceImagesRois,
            moneyPairImagesRois,
            1.2f,
            1.0f,
        )
    }
    // The renderers differ only in angleDice and speedDice; dice[0], dice[1] and dice[2] go to
    // renderers 1, 2 and 3, so dice needs at least three entries.
    cubeRender1?.angleDice = 3450
    cubeRender1?.speedDice = 50
    cubeRender1?.fixX = 1
    cubeRender1?.fixY = 1
    cubeRender1?.fixZ = 0
    cubeRender1?.fix4 = 0
    cubeRender1?.diceNumberSetter(getDiceNumber(dice[0]))
    cubeRender2?.angleDice = 3480
    cubeRender2?.speedDice = 40
    cubeRender2?.fixX = 1
    cubeRender2?.fixY = 1
    cubeRender2?.fixZ = 0
    cubeRender2?.fix4 = 0
    cubeRender2?.diceNumberSetter(getDiceNumber(dice[1]))
    cubeRender3?.angleDice = 3480
    cubeRender3?.speedDice = 30
    cubeRender3?.fixX = 1
    cubeRender3?.fixY = 1
    cubeRender3?.fixZ = 0
    cubeRender3?.fix4 = 0
    cubeRender3?.diceNumberSetter(getDiceNumber(dice[2]))
}
