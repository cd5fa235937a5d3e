/*
 * Holds a player's display name and picture URL, both empty by default.
 */
package com.velravio.goldmine.sidepanel

data class TGUserInfo(
    val name: String = "",
    val imageUrl: String = ""
)
