/*
 * Holds game name strings and one time-format pattern as compile-time constants, with no logic of
 * its own.
 */
package com.velravio.commons.constants

object GameConstants {
    const val EVEN_ODD_NAME= "Even Odd"
    const val RED_BLACK_NAME= "Red-Black"
    const val SOLDEVO= "Spin-to-win"
    /** The time of day as the games show it (a game's closing time). */
    const val mINTERNALTIMEFORMAT = "HH:mm"
    const val SPIN_DA_BOTTLE_NAME = "Spin da' Bottle"
    const val SPIN_MATCH_NAME = "Spin Match"
    const val Sporty_JET = "Sporty Jet"
    /**
     * This value and POCKET_ROCKET are lowercase, unlike the other names, so exact comparisons
     * against them must use matching case.
     */
    const val PING_PONG = "ping pong"
    const val POCKET_ROCKET = "pocket rocket"
    const val SPORTY_KICK = "Sporty Kick"
    const val SPORTY_SKILLS = "Sporty Skills"
    const val CRAZY_RIDER  = "Crazy Rider"
    const val ONE_PUNCH = "One Punch"
    const val GALAXY_GO ="Galaxy Go"
    const val SPORTY_HERO_NAME ="Sporty Hero"
    const val FRUIT_HUNT ="Fruit Hunt"
}
