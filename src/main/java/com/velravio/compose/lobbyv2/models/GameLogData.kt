package com.velravio.compose.lobbyv2.models

/** Where in the lobby a game was opened from, for the telemetry of the click. */
data class GameLogData(
    val parentStage: String,
    val parentSection: String? = null,
    val sectionPos: String? = null,
    val position: Int? = null,
    val horizontalPos: Int? = null,
)
