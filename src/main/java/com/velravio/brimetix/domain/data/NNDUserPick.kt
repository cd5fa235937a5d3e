package com.velravio.brimetix.domain.data

/**
 * A side of the round, as the server names it: the player picks day or night; the house may also
 * draw dawn, which neither pick wins.
 */
enum class NNDUserPick(val apiName: String) {
    Day("DAY"),
    NIGHT("NIGHT"),
    DAWN("DAWN"),
}
