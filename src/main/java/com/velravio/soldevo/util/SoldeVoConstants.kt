/*
 * Holds shared strings for bet types, categories and labels, plus pure lookups that map them to
 * Android color resource ids, display titles and wheel angles. The lookups chain together:
 * getBgColorByBetType or getBgColorByColor returns a background color id, which
 * getTextColorByColor turns into a text color. getTitleForBetList undoes the line-broken titles
 * that getLocalizedTitle builds. Null or unknown input falls back to a neutral color, an empty
 * string, the input title or a default angle.
 */
package com.velravio.soldevo.util

import com.velravio.aggregator.R

object SoldeVoConstants {

    /**
     * The uppercase values are what the when-matches below compare against. Matching is
     * case-sensitive, so the lowercase constants further down never match them, and WIN and LOST
     * use mixed case.
     */
    const val RED = "RED"
    const val LOW = "LOW"
    const val EVEN = "EVEN"
    const val WIN = "Win"
    const val LOST = "Lost"
    const val HIGH = "HIGH"
    const val LOW_RED = "LOW_RED"
    const val BLACK = "BLACK"
    const val ODD = "ODD"
    const val HIGH_LOW = "HIGH_LOW"
    const val LOW_BLACK = "LOW_BLACK"
    const val HIGH_RED = "HIGH_RED"
    const val GREEN = "GREEN"
    const val HIGH_BLACK = "HIGH_BLACK"

    /**
     * Each combined high/low type shares its base color's background, so HIGH_RED and RED give the
     * same id. Null, HIGH, LOW and other types get the neutral sg_color_363a44.
     */
    fun getBgColorByBetType(betTypeName: String?): Int {
        return when (betTypeName) {
            HIGH_RED -> R.color.sg_color_e41826
            LOW_RED -> R.color.sg_color_e41826
            HIGH_BLACK -> R.color.sg_color_1c1e25
            LOW_BLACK -> R.color.sg_color_1c1e25
            GREEN -> R.color.sg_color_109737
            RED -> R.color.sg_color_e41826
            BLACK -> R.color.sg_color_1c1e25
            else -> R.color.sg_color_363a44
        }
    }

    /**
     * This is the same mapping keyed by plain color name, with no combined types.
     */
    fun getBgColorByColor(color: String?): Int {
        return when (color) {
            RED -> R.color.sg_color_e41826
            GREEN -> R.color.sg_color_109737
            BLACK -> R.color.sg_color_1c1e25
            else -> R.color.sg_color_363a44
        }
    }

    /**
     * Categories with no color return "TRANSPARENT". Under COLOUR, any type other than RED or
     * GREEN, including null, becomes BLACK. Under HIGH_LOW_COLOUR, only the two red combinations
     * give RED. An unknown category returns an empty string.
     */
    fun getColorByCategory(category: String?, betTypeName: String?): String {
        return when (category) {
            EVEN_ODD, DOZEN, HIGH_LOW, SECTOR -> "TRANSPARENT"
            COLOUR -> when (betTypeName) {
                RED -> RED
                GREEN -> GREEN
                else -> BLACK
            }

            HIGH_LOW_COLOUR -> when (betTypeName) {
                HIGH_RED, LOW_RED -> RED
                else -> BLACK
            }

            else -> ""
        }
    }

    /**
     * This inserts a line break for the two-line combined labels. Any other title passes through,
     * and null becomes an empty string.
     */
    fun getLocalizedTitle(title: String?): String {
        return when (title) {
            HIGH_RED -> "High\nRed"
            LOW_RED -> "Low\nRed"
            HIGH_BLACK -> "High\nBlack"
            LOW_BLACK -> "Low\nBlack"
            GREEN -> "0, Green"
            else -> title ?: ""
        }
    }

    /**
     * The input is a color resource id such as those returned above. The three filled backgrounds
     * get white text, and anything else, including null, gets the light sg_color_dcdee5.
     */
    fun getTextColorByColor(bgColor: Int?): Int {
        return when (bgColor) {
            R.color.sg_color_e41826 -> R.color.white
            R.color.sg_color_1c1e25 -> R.color.white
            R.color.sg_color_109737 -> R.color.white
            else -> R.color.sg_color_dcdee5
        }
    }

    /**
     * Each of the numbers 1 through 36 appears once with its own angle. Spacing is near ten but
     * uneven (28 gets 44.5 and 29 gets 63.5), and 0, null or any other value gives 355.
     */
    fun getWheelAngleBy(value: Int?) =  when(value) {
        26-> 5.0f
        3-> 15.0f
        35-> 25.0f
        12-> 35.0f
        28-> 44.5f
        7-> 55.0f
        29-> 63.5f
        18-> 74.0f
        22-> 83.0f
        9-> 93.0f
        31-> 102.0f
        14-> 112.0f
        20-> 122.0f
        1-> 132.0f
        33-> 141.0f
        16-> 151.0f
        24-> 161.0f
        5-> 171.0f
        10-> 181.0f
        23-> 190.0f
        8-> 200.0f
        30-> 210.0f
        11-> 219.0f
        36-> 229.0f
        13-> 239.0f
        27-> 249.0f
        6-> 258.0f
        34-> 268.0f
        17-> 278.0f
        25-> 288.0f
        2-> 297.0f
        21-> 307.0f
        4-> 316.0f
        19-> 326.0f
        15-> 336.0f
        32-> 345.0f
        else-> 355.0f
    }

    /**
     * This maps raw type constants to uppercase labels joined with "&", and unmatched titles pass
     * through.
     */
    fun getTitleForPickList(title: String?): String {
        return when(title) {
            LOW_BLACK -> "LOW & BLACK"
            HIGH_RED -> "HIGH & RED"
            LOW_RED -> "LOW & RED"
            HIGH_BLACK -> "HIGH & BLACK"
            GREEN -> "0, GREEN"
            else -> title ?: ""
        }
    }

    /**
     * The keys are exactly getLocalizedTitle's outputs, so "High\nRed" becomes "HIGH & RED", the
     * same as getTitleForPickList(HIGH_RED).
     */
    fun getTitleForBetList(title: String?): String {
        return when(title) {
            "Low\nBlack" -> "LOW & BLACK"
            "High\nRed" -> "HIGH & RED"
            "Low\nRed" -> "LOW & RED"
            "High\nBlack" -> "HIGH & BLACK"
            "0, Green" -> "0, GREEN"
            else -> title ?: ""
        }
    }

    const val A = "A"
    const val B = "B"
    const val C = "C"
    const val D = "D"
    const val E = "E"
    const val F = "F"

    /**
     * These lowercase letters repeat A to F, and because comparison is case-sensitive they never
     * equal the uppercase ones.
     */
    const val _A = "a"
    const val _B = "b"
    const val _C = "c"
    const val _D = "d"
    const val _E = "e"
    const val _F = "f"

    const val _1 = "1"
    const val _2 = "2"
    const val _3 = "3"
    const val _4 = "4"
    const val _5 = "5"
    const val _6 = "6"
    const val _7 = "7"
    const val _8 = "8"
    const val _9 = "9"
    const val _10 = "10"
    const val _11 = "11"
    const val _12 = "12"
    const val _13 = "13"
    const val _14 = "14"
    const val _15 = "15"
    const val _16 = "16"
    const val _17 = "17"
    const val _18 = "18"
    const val _19 = "19"
    const val _20 = "20"
    const val _21 = "21"
    const val _22 = "22"
    const val _23 = "23"
    const val _24 = "24"
    const val _25 = "25"
    const val _26 = "26"
    const val _27 = "27"
    const val _28 = "28"
    const val _29 = "29"
    const val _30 = "30"
    const val _31 = "31"
    const val _32 = "32"
    const val _33 = "33"
    const val _34 = "34"
    const val _35 = "35"
    const val _36 = "36"

    /**
     * These are the dozen ranges as hyphenated strings, parallel to the single-number strings
     * above.
     */
    const val _1_12 = "1-12"
    const val _13_24 = "13-24"
    const val _25_36 = "25-36"

    const val NUMBER_1_36 = "1-36"

    const val _EVEN = "even"
    const val _ODD = "odd"

    const val _RED = "red"
    const val _BLACK = "black"

    const val _HIGH = "high"
    const val _LOW = "low"

    /**
     * These are the lowercase, underscore forms of the combined types, distinct from HIGH_RED and
     * the rest above.
     */
    const val _HIGH_RED = "high_red"
    const val _HIGH_BLACK = "high_black"
    const val _LOW_RED = "low_red"
    const val _LOW_BLACK = "low_black"
    const val _GREEN = "green"

    const val END = "END"
    const val START = "START"

    const val X = "x"
    const val S2W_SLASH =  "SoldeVo/"

    /**
     * These category names, along with HIGH_LOW above, are the keys getColorByCategory switches
     * on. WHEEL_NUMBERS, MIDDLE and NUMBER fall into its empty-string default.
     */
    const val SECTOR = "SECTOR"
    const val DOZEN = "DOZEN"
    const val COLOUR = "COLOUR"
    const val EVEN_ODD = "EVEN_ODD"
    const val HIGH_LOW_COLOUR = "HIGH_LOW_COLOUR"
    const val WHEEL_NUMBERS = "WHEEL_NUMBERS"
    const val MIDDLE = "MIDDLE"
    const val NUMBER = "NUMBER"

    /**
     * These are Long values for the start, middle and end phases.
     */
    const val START_DURATION = 3000L
    const val MID_DURATION = 2000L
    const val END_DURATION = 4000L

    /**
     * These are lowercase string keys sharing the soldevo_ prefix.
     */
    const val SOLDEVO_SOUND = "soldevo_sound"
    const val SOLDEVO_ONE_TAP = "soldevo_one_tap"
    const val SOLDEVO_MUSIC = "soldevo_music"
}
