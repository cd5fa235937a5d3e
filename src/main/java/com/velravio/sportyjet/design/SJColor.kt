/*
 * Holds the bet-button and toggle colors as val, so they are fixed. The button, dialog and
 * cash-out colors below are var and can be reassigned while the app runs.
 */
package com.velravio.sportyjet.design

import androidx.compose.ui.graphics.Color

object SJColor {
    // region Sportyjet general colors
    // region Sportyjet bet button colors
    val betButtonBorderColor: Color = Color(0xFFB1ABEB)
    val betButtonGradientColor: Color = Color(0xFF7269CB)
    val betButtonGradientColor1: Color = Color(0xFF635BB4)
    val biggestButtonGradientColor: Color = Color(0xFF8E85F4)
    val biggestButtonGradientColor1: Color = Color(0xFF645CBA)
    val betButtonRadialGradientColor: Color = Color(0xFFA9A2EF)
    /**
     * An alpha of 0x00 makes this end of the radial gradient fully transparent, so the glow fades
     * out.
     */
    val betButtonRadialGradientColor1: Color = Color(0x0064A04B)
    // endregion
    val sjToggleColor: Color = Color(0xFF635BC3)

    /**
     * This is the same value as biggestButtonGradientColor1.
     */
    var errorButtonColor: Color = Color(0xFF645CBA)
    var poweringColor: Color = Color(0xFF8E4BFF)
    var primaryButtonColor: Color = Color(0xFF615C8B)
    var secondaryButtonColor: Color = Color(0xFF352F5C)
    var confirmColor: Color = Color(0xFF8D84F4)
    var cancelColor: Color = Color(0xFF5148A3)
    var cashoutBorderColor: Color = Color(0xFF7BC7FF)
    var cashoutBgColor: Color = Color(0xFF05438F)
    var betBorderColor: Color = Color(0xFF675FBD)
    // endregion
}
