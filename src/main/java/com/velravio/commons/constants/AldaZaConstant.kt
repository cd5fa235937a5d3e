/*
 * Holds one game's relative API paths and absolute image addresses as compile-time string
 * constants. The paths start with a slash and have no host part. The images are full addresses.
 */
package com.velravio.commons.constants

object AldaZaConstant {
    /**
     * The paths sit under /api, grouped by area: player, session, cashout, result, practice and
     * tutorial. Each is a const val, so its value is inlined into calling code at compile time,
     * and changing it means rebuilding those callers.
     */
    const val PATH_GET_BALANCE = "/api/player/balance"
    const val PATH_CASHOUT = "/api/cashout/request/session"
    const val PATH_SESSION_CHECK = "/api/session/check"
    const val PATH_SESSION_GENERATE = "/api/session/generate"
    const val PATH_GET_PROBABILITY = "/api/prob/pre-result"
    const val PATH_GET_PAYOUT_BASELINE = "/api/session/baseline"
    const val PATH_VERSION = "/api/version"
    const val PATH_CONFIRM_RESULT = "/api/result/confirm"
    const val PATH_HIGH_SCORE = "/api/practice/leaderboard"
    const val PATH_GET_GAME_DATA = "/api/betamount/choices"
    const val PATH_AUTHENTICATE = "/api/authenticate"
    const val PATH_TUTORIAL_STATUS = "/api/player/tutorial/status"
    const val PATH_TUTORIAL_RESET = "/api/player/tutorial/reset"
    const val PATH_TUTORIAL_PASS = "/api/player/tutorial/pass"

    /**
     * The three tutorial images are full addresses rather than relative paths, unlike the API
     * constants above.
     */
    const val TUTORIAL_IMAGE_1 = "https://static.cdn-three.example/ke/main/res/3425bae48567d7a9b678822ab4e0d3c4.png"
    const val TUTORIAL_IMAGE_2 = "https://static.cdn-two.example/common/main/res/f242ba57ef299033b23c7384138b6ba3.png"
    const val TUTORIAL_IMAGE_3 = "https://static.cdn-three.example/ke/main/res/8ee7307fb6fbeb8d9722cd4927b0357c.png"

    const val DASHBOARD_IMAGE_AMBASSADOR_IMAGE = "https://static.cdn-two.example/common/main/res/a24673048b8a336e17b65dc096c4a2e5.png"
    const val DASHBOARD_IMAGE_NON_AMBASSADOR_IMAGE = "https://static.cdn-two.example/common/main/res/a24673048b8a336e17b65dc096c4a2e5.png"

    /**
     * These are standalone screen images. STADIUM_IMAGE is the only webp file here; every other
     * image in this object is a png.
     */
    const val WINNING = "https://static.cdn-two.example/common/main/res/abc553558c384816ae0daed15eb00349.png"
    const val CASHOUT = "https://static.cdn-three.example/ke/main/res/98e4e7d7067d425bd8819c74c537efcc.png"
    const val STADIUM_IMAGE = "https://static.cdn-two.example/common/main/res/758deb0aae99fba9a4fdcd26c9b85d61.webp"
    const val INTRODUCTION_IMAGE = "https://static.cdn-two.example/common/main/res/4034f0a143886fb0925b3731dbcd919b.png"
}
