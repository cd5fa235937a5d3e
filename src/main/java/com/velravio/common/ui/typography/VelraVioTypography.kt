package com.velravio.common.ui.typography

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

/** The text styles of the games' own controls (main and support buttons, tabs, header game name). */
@Immutable
class VelraVioTypography(
    mainButtonText: TextStyle,
    supportButtonText: TextStyle,
    shTabText: TextStyle,
    headerGameNameText: TextStyle,
    subTextButtongText: TextStyle,
) {
    val gMainButton: TextStyle = mainButtonText
    val gSupportButton: TextStyle = supportButtonText
    val gShTab: TextStyle = shTabText
    val gHeaderGameName: TextStyle = headerGameNameText
    val gSubtextButton: TextStyle = subTextButtongText
}
