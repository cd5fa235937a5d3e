package com.velravio.goldmine.data.dto

/** The player's wallet in this game, whether they may play it, and their progress in its caves. */
data class TGUserDTO(
    val balance: Double = 0.0,
    val currency: String = "",
    val available: Boolean = false,
    val gameData: GameData = GameData(),
) {
    data class GameData(
        val showCollection: Boolean = false,
        val caveAvailabilities: List<Boolean> = emptyList(),
    )
}
