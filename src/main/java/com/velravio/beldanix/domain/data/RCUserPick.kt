package com.velravio.beldanix.domain.data

/**
 * A call of the round, as the server names it: the player calls a red or a yellow card; the house
 * may also draw no foul, which neither call wins.
 */
enum class RCUserPick(val apiName: String) {
    RED("RED"),
    YELLOW("YELLOW"),
    NO_FOUL("NO_FOUL"),
}
