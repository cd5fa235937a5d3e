/*
 * Collects fixed screen paths, remote image addresses for several games and a country-code lookup,
 * all as compile-time constants except the one function. Screen names share the "games/" prefix
 * followed by a slug. getCountryNameFromMap turns a two-letter code into a display name and falls
 * back to a generic label.
 */
package com.velravio.commons.constants

object GameConstant {
    /**
     * Slugs here do not always echo the constant name: SCREEN_NAME_SOLDEVO is "games/spin-to-win",
     * so compare against the constant, not a value guessed from its name.
     */
    const val SCREEN_NAME_LOBBY = "games/lobby"
    const val SCREEN_NAME_SPORTY_HERO = "games/super-hero"
    const val SCREEN_NAME_SPORTY_SOCCER = "games/aldaza"
    const val SCREEN_NAME_RED_BLACK = "games/red-black"
    const val SCREEN_NAME_SPIN_MATCH = "games/spin-match"
    const val SCREEN_NAME_RUSH = "games/rush"
    const val SCREEN_NAME_PING_PONG = "games/ping-pong"
    const val SCREEN_NAME_EVEN_ODD = "games/even-odd"
    const val SCREEN_NAME_SPIN_DA_BOTTLE = "games/spin-da-bottle"
    const val SCREEN_NAME_FRUIT_HUNT = "games/fruit-hunt"
    const val SCREEN_NAME_POCKET_ROCKETS = "games/pocket-rockets"
    const val SCREEN_NAME_ROULETTE = "games/roulette"
    const val SCREEN_NAME_SPORTY_JET = "games/sporty-jet"
    const val SCREEN_NAME_GALAXY_GO = "games/galaxy-go"
    const val SCREEN_NAME_SOLDEVO = "games/spin-to-win"

    /**
     * Each image constant is an absolute address to a fixed remote file, and nothing here builds
     * paths, so changing an asset means changing the string itself.
     */
    const val ROULETTE_BACKGROUND: String =
        "https://static.example/common/main/res/93e8f16c4c66585f3a3e76ffee1c0668.png"
    const val ROULETTE_RING: String =
        "https://static.example/common/main/res/3df125862f9d6bd7e9d6d97a91d01602.png"
    const val ROULETTE_HALF: String =
        "https://static.example/common/main/res/a1fda43b057872b02e6bddbb5f77878f.png"
    const val ROULETTE_WINNING_BACKGROUND: String =
        "https://static.example/common/main/res/9ea53cfedb1322a3ee7f45da1e805333.png"
    const val NINE_PATCH_ROULETTE_TABLE_BACKGROUND: String =
        "https://static.example/common/main/res/1cac8bf402a85e71933daef28ec04050.png"
    const val SPIN_TABLE: String =
        "https://static.example/common/main/res/6ce47ce937f5fe7fba8c37b83caa78c8.png"
    const val SPIN_SIDE_MENU: String =
        "https://static.example/common/main/res/2ec8de816b3e1e04af2a88ad5b9763cc.png"
    const val STARS: String =
        "https://static.example/common/main/res/bbaf0ad2486cf88cf704309dc4777ed5.png"
    const val SPCAE_BG: String =
        "https://static.example/common/main/res/221eb77efd3312544dbd0e96388d6b56.png"
    const val IMG_URL_STEP_1: String =
        "https://static.example/common/main/res/387e50312bbfd7efdb522635471a8d4a.png"
    const val IMG_URL_STEP_2: String =
        "https://static.example/common/main/res/c7cf485b157a2c1d78297492dc5bfd55.png"
    const val IMG_URL_STEP_3: String =
        "https://static.example/common/main/res/1cfd562fb929c2cbfb708d9a039676da.png"

    /**sporty hero how to play**/
    const val SPORTY_HERO_HOW_TO_PLAY4 :String =
        "https://media.example/common/main/res/1a49f8a38a86bdd94a831b1a636ab4c6.webp"
    /**
     * These how-to-play images use the webp format and a different host from the png assets around
     * them.
     */
    const val SPORTY_HERO_HOW_TO_PLAY5 :String =
        "https://media.example/common/main/res/22e7489bb0dd0678ff403f66291a3f49.webp"
    const val SPORTY_HERO_HOW_TO_PLAY6 :String =
        "https://media.example/common/main/res/2cb5f4139f869c28127c583fe7634fa7.webp"
    const val SPORTY_HERO_HOW_TO_PLAY7 :String =
        "https://media.example/common/main/res/5ca1efc57e7e711bb12c4488fb9b0d85.webp"

    const val FRUIT_HUNT_BACKGROUND =
        "https://static.example/common/main/res/a78e11374f70d3bc9b945da5bbad2247.png"


    /**
     * Matching is exact and case-sensitive over eight lowercase codes, so "ng" gives "Nigeria" but
     * "NG" or "" gives the fallback "Country". The parameter is non-null, so a caller holding a
     * nullable code must resolve it first.
     */
    fun getCountryNameFromMap(country: String): String {
        return when (country) {
            "ng" -> "Nigeria"
            "br" -> "Brazil"
            "za" -> "South Africa"
            "tz" -> "Tanzania"
            "ke" -> "Kenya"
            "gh" -> "Ghana"
            "ug" -> "Uganda"
            "zm" -> "Zambia"
            else -> {
                "Country"
            }
        }
    }
}
