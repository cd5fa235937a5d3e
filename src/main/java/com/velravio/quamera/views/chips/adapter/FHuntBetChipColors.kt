/*
 * Turns a chip amount into a BetChips by looking the amount up in a value-to-color-key table, then
 * the key in a color-to-drawable table. The image found is cached in a mutable field. Amounts that
 * miss either table reuse the image from the previous successful lookup, so one instance's results
 * depend on the order of calls. A fresh instance starts from the yellow drawable.
 */
package com.velravio.quamera.views.chips.adapter

import com.velravio.aggregator.R

class FHuntBetChipColors {

    /**
     * These strings only link the two tables below, so only their equality matters; each one is
     * used just as a map key.
     */
    private val yellow = "yellow"
    private val americanBrown = "american-brown"
    private val lightGreen = "light-green"
    private val red = "red"
    private val brightPink = "bright-pink"
    private val darkPale = "dark-pale"
    private val lightPurple = "light-purple"
    private val seaGreen = "sea-green"
    private val darkSeaGreen = "dark-sea-green"
    private val blue = "blue"
    private val green = "green"
    private val purple = "purple"
    private val lightBrown = "light-brown"
    private val bottleGreen = "bottle-green"
    private val brown = "brown"
    private val navyBlue = "navy-blue"
    private val darkOrange = "dark-orange"
    private val parrotGreen = "parrot-green"
    private val grey = "grey"
    private val pink = "pink"
    private val darkRed = "dark-red"
    private val lightSeaGreen = "light-sea-green"
    private val fadeBrown = "fade-brown"
    private val darkNavyBlue = "dark-navy-blue"
    private val veryLightPurple = "very-light-purple"
    private val darkYellow = "dark-yellow"
    private val pale = "pale"
    private val darkBrown = "dark-brown"
    private val lightBlue = "light-blue"
    private val skyBlue = "sky-blue"
    private val lightGrey = "light-grey"
    private val orange = "orange"

    /**
     * Looked up by exact Double equality, so 2.5 finds darkPale but a computed 2.4999999 finds
     * nothing. Several amounts share one color: 0.0 and 0.1 both give yellow, and 10000.0 and
     * 15000.0 both give pink.
     */
    private val chipValueColorPairs = mapOf(
        0.0 to yellow,
        0.1 to yellow,
        0.2 to americanBrown,
        0.5 to lightGreen,
        1.0 to red,
        2.0 to brightPink,
        2.5 to darkPale,
        3.0 to darkPale,
        5.0 to lightPurple,
        7.0 to lightPurple,
        10.0 to seaGreen,
        11.0 to seaGreen,
        20.0 to darkSeaGreen,
        25.0 to blue,
        50.0 to green,
        100.0 to purple,
        200.0 to lightBrown,
        250.0 to bottleGreen,
        500.0 to brown,
        1000.0 to navyBlue,
        2000.0 to darkOrange,
        2500.0 to parrotGreen,
        5000.0 to grey,
        10000.0 to pink,
        15000.0 to pink,
        20000.0 to darkRed,
        25000.0 to lightSeaGreen,
        35000.0 to lightSeaGreen,
        50000.0 to fadeBrown,
        100000.0 to darkNavyBlue,
        200000.0 to veryLightPurple,
        250000.0 to darkYellow,
        500000.0 to pale,
        1000000.0 to darkBrown,
    )

    /**
     * Resolves a color key to a drawable resource id; a key with no entry here leaves the cached
     * image unchanged.
     */
    private val chipColorImagePairs = mapOf(
        yellow to R.drawable.yellow,
        americanBrown to R.drawable.american_brown,
        lightGreen to R.drawable.light_green,
        red to R.drawable.red,
        brightPink to R.drawable.bright_pink,
        darkPale to R.drawable.dark_pale,
        lightPurple to R.drawable.light_purple,
        seaGreen to R.drawable.sea_green,
        darkSeaGreen to R.drawable.sea_green,
        blue to R.drawable.blue,
        green to R.drawable.green,
        purple to R.drawable.purple,
        lightBrown to R.drawable.light_brown,
        bottleGreen to R.drawable.bottle_green,
        brown to R.drawable.brown,
        navyBlue to R.drawable.navy_blue,
        darkOrange to R.drawable.dark_orange,
        parrotGreen to R.drawable.parrot_green,
        grey to R.drawable.grey,
        pink to R.drawable.pink,
        darkRed to R.drawable.dark_red,
        lightSeaGreen to R.drawable.light_sea_green,
        fadeBrown to R.drawable.fade_brown,
        darkNavyBlue to R.drawable.dark_navy_blue,
        veryLightPurple to R.drawable.very_light_purple,
        darkYellow to R.drawable.dark_yellow,
        pale to R.drawable.pale,
        darkBrown to R.drawable.dark_brown,
        lightBlue to R.drawable.light_blue,
        skyBlue to R.drawable.sky_blue,
        lightGrey to R.drawable.light_grey,
        orange to R.drawable.orange,
    )

    /**
     * Per-instance cache that every getChipFor call reads and may overwrite, so reusing one
     * instance for different amount lists makes unmatched amounts take whatever image came last.
     */
    private var lastKnownImageId = R.drawable.yellow

    fun getChipFor(value: Double): BetChips {
        // use the image of the chip's color if one is known, else keep the last known image
        chipValueColorPairs[value]?.let { chipColorImagePairs[it] }?.let { lastKnownImageId = it }
        // Worked example: getChipFor(2.5) stores dark_pale and returns it; a following
        // getChipFor(4.0) misses the table and also returns dark_pale, with amount 4.0.
        return BetChips(lastKnownImageId, value)
    }
}
