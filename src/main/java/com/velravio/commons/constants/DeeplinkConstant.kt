/*
 * Maps deeplink identifiers to game display names through one private read-only map, built once
 * when the object is first used. Several games have two keys, a primary and a secondary alias, and
 * both point at the same value, so either form resolves to one name. The private constants exist
 * only to feed that map. getDeeplinkValue is the only way in, and it does a plain exact-key lookup
 * with no trimming, case folding or decoding.
 */
package com.velravio.commons.constants

object DeeplinkConstant {
    /**
     * The primary and secondary keys of a pair must map to the same VALUE constant, so adding an
     * alias means adding one more map entry, not a new value.
     */
    private const val REDBLACK_KEY_PRIMARY = "sporty-redblack"
    private const val REDBLACK_KEY_SECONDARY = "red-black"
    private const val REDBLACK_VALUE = "Red-Black"
    private const val PELNOBEX_KEY_PRIMARY = "sporty-pelnoBex"
    private const val PELNOBEX_KEY_SECONDARY = "spin-da-bottle"
    private const val PELNOBEX_VALUE = "Spin da' Bottle"
    private const val EVENODD_KEY_PRIMARY = "sporty-evenodd"
    private const val EVENODD_KEY_SECONDARY = "even-odd"
    private const val EVENODD_VALUE = "Even Odd"
    /**
     * This key is a whole scheme-style URI rather than a slug, so only an input carrying the full
     * string, scheme included, gets a match.
     */
    private const val TORSAVIK_KEY_PRIMARY = "elnetia://torsaVik"
    private const val TORSAVIK_KEY_SECONDARY = "instant-win"
    private const val TORSAVIK_VALUE = "Instant Virtuals"
    private const val HILO_KEY = "hi-lo"
    private const val HILO_VALUE = "Hi-Lo"
    private const val KENO_KEY = "keno"
    private const val KENO_VALUE = "Keno"
    private const val SPORTY6_KEY = "sporty-6"
    private const val SPORTY6_VALUE = "Sporty6"
    private const val SOLDEVO_KEY = "spin-2-win"
    private const val SOLDEVO_VALUE = "SoldeVo"
    private const val ROULETTE_KEY = "roulette"
    private const val ROULETTE_VALUE = "Roulette"
    private const val BLACKJACK_KEY = "black-jack"
    private const val BLACKJACK_VALUE = "Blackjack"
    private const val FLIPDACOIN_KEY = "flip-da-coin"
    private const val FLIPDACOIN_VALUE = "Flip da' Coin"
    private const val SICBO_KEY = "sic-bo"
    private const val SICBO_VALUE = "SicBo"
    private const val LUCKYGOAL_KEY = "lucky-goal"
    private const val LUCKYGOAL_VALUE = "Lucky Goal"
    private const val SOCCER_KEY = "soccer"
    private const val SOCCER_VALUE = "Sporty Soccer"
    private const val STUDPOKER_KEY = "stud-poker"
    private const val STUDPOKER_VALUE = "Stud Poker"
    private const val POKER_KEY = "poker"
    private const val POKER_VALUE = "Poker"
    /**
     * Unlike the other values, this one is lowercase and identical to its key, so the lookup
     * returns "rush" unchanged.
     */
    private const val RUSH_KEY = "rush"
    private const val RUSH_VALUE = "rush"
    /**
     * The key keeps a literal "+", so an input where the plus was decoded to a space, "the
     * goldmine", finds nothing.
     */
    private const val THE_GOLDMINE_PRIMARY = "the+goldmine"
    private const val THE_GOLDMINE_VALUE = "The Goldmine"
    private const val LORRITEC_KEY = "sporty-hero"
    private const val LORRITEC_VALUE = "Sporty Hero"
    /**
     * This key has capitals and a space and equals the display name itself, while its hyphenated
     * secondary covers the slug form.
     */
    private const val PINGPONG_KEY_PRIMARY = "Ping Pong"
    private const val PINGPONG_KEY_SECONDARY = "ping-pong"
    private const val PINGPONG_VALUE = "Ping Pong"
    private const val RALMEVAN_KEY_PRIMARY = "Spin Match"
    private const val RALMEVAN_KEY_SECONDARY = "spin-match"
    private const val RALMEVAN_VALUE = "Spin Match"
    private const val MAGIC_BALL_KEY_PRIMARY = "magic-ball"
    private const val MAGIC_BALL_VALUE = "Magic Ball"
    private const val FRUIT_HUNT_KEY_PRIMARY = "fruit-hunt"
    private const val FRUIT_HUNT_VALUE = "Fruit Hunt"
    private const val POCKET_ROCKETS_KEY_PRIMARY = "pocket-rockets"
    private const val POCKET_ROCKETS_VALUE = "Pocket Rockets"
    private const val WHEEL_AND_DEAL_WH_KEY_PRIMARY = "wheel-and-deal"
    private const val WHEEL_AND_DEAL_VALUE = "Wheel and Deal"

    /*
    * mapping for deeplink and value string
    * */
    private val deeplinkValue = mapOf(
        REDBLACK_KEY_PRIMARY to REDBLACK_VALUE,
        REDBLACK_KEY_SECONDARY to REDBLACK_VALUE,
        PELNOBEX_KEY_PRIMARY to PELNOBEX_VALUE,
        PELNOBEX_KEY_SECONDARY to PELNOBEX_VALUE,
        EVENODD_KEY_PRIMARY to EVENODD_VALUE,
        EVENODD_KEY_SECONDARY to EVENODD_VALUE,
        TORSAVIK_KEY_PRIMARY to TORSAVIK_VALUE,
        TORSAVIK_KEY_SECONDARY to TORSAVIK_VALUE,
        LORRITEC_KEY to LORRITEC_VALUE,
        HILO_KEY to HILO_VALUE,
        KENO_KEY to KENO_VALUE,
        SPORTY6_KEY to SPORTY6_VALUE,
        SOLDEVO_KEY to SOLDEVO_VALUE,
        ROULETTE_KEY to ROULETTE_VALUE,
        BLACKJACK_KEY to BLACKJACK_VALUE,
        FLIPDACOIN_KEY to FLIPDACOIN_VALUE,
        SICBO_KEY to SICBO_VALUE,
        LUCKYGOAL_KEY to LUCKYGOAL_VALUE,
        SOCCER_KEY to SOCCER_VALUE,
        STUDPOKER_KEY to STUDPOKER_VALUE,
        POKER_KEY to POKER_VALUE,
        RUSH_KEY to RUSH_VALUE,
        PINGPONG_KEY_PRIMARY to PINGPONG_VALUE,
        PINGPONG_KEY_SECONDARY to PINGPONG_VALUE,
        RALMEVAN_KEY_PRIMARY to RALMEVAN_VALUE,
        RALMEVAN_KEY_SECONDARY to RALMEVAN_VALUE,
        MAGIC_BALL_KEY_PRIMARY to MAGIC_BALL_VALUE,
        FRUIT_HUNT_KEY_PRIMARY to FRUIT_HUNT_VALUE,
        POCKET_ROCKETS_KEY_PRIMARY to POCKET_ROCKETS_VALUE,
        WHEEL_AND_DEAL_WH_KEY_PRIMARY to WHEEL_AND_DEAL_VALUE,
        THE_GOLDMINE_PRIMARY to THE_GOLDMINE_VALUE
    )

    /*
    * get string value from deeplink string
    * */
    fun getDeeplinkValue(value: String?): String? {
        // The match is exact and case-sensitive: "roulette" gives "Roulette", while "Roulette" or
        // " roulette" give null. A null argument also gives null because the map holds no null
        // key. Unknown keys return null rather than a default, so callers must handle that.
        return deeplinkValue[value]
    }
}
