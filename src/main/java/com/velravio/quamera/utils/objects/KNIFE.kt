package com.velravio.quamera.utils.objects

/**
 * The knife's modes: ready to throw, thrown, stuck in a fruit, put away, too little balance for
 * the stake, or throwing on a free-bet gift.
 */
enum class KNIFE {
    IDLE,
    FIRED,
    HIT,
    AWAY,
    LOW_BALANCE,
    FBG_BALANCE,
}
