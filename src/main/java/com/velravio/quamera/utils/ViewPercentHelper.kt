package com.velravio.quamera.utils

/**
 * This class helps conversion between dp and pixels.
 *
 */
class ViewPercentHelper {

  var mScreenWidth: Int = 0
  var mScreenHeight: Int = 0
  var mFruitPercent: Float = 0F
  var unitW: Float = 0F
  var unitH: Float = 0F

  /**
   * This function set up the screen height and screen width
   */
  fun setup( width: Int, height: Int) {
    mScreenWidth = width
    mScreenHeight = height

    // Units are based on a 360 x 640 dp reference screen. For example, a width of 1080 gives unitW
    // = 3, so width(10) is 30 pixels.
    unitW = width / 360F
    unitH = height / 640F

    // Uses the smaller of the two units so that a fruit fits in both directions, then scales it
    // down by 5%.
    mFruitPercent = kotlin.math.min(unitW, unitH) * 0.95F
  }

  /**
   * convert between dp and pixels
   */
  fun width(fromDp: Int) : Float{
    return unitW * fromDp
  }

  /**
   * convert between dp and pixels
   */
  fun height(fromDp: Int) : Float{
    return unitH * fromDp
  }

}
