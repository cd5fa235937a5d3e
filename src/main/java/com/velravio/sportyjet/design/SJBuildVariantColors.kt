/*
 * Gives this game its own color set by overriding values of the shared base palette. Each entry is
 * an ARGB hex literal whose top byte is alpha.
 */
package com.velravio.sportyjet.design

import androidx.compose.ui.graphics.Color
import com.velravio.crash.design.BuildVariantColors

class SJBuildVariantColors : BuildVariantColors() {
    /**
     * These properties are var, so each color can be reassigned after construction.
     */
    override var sjToggleColor = Color(0xFF635BC3)
    override var sjToggleOffColor = Color(0xFF252525)
    override var betButtonBorderColor = Color(0xFFB1ABEB)
    override var betButtonGradientColor = Color(0xFF7269CB)
    override var betButtonGradientColor1 = Color(0xFF635BB4)
    override var biggestButtonGradientColor = Color(0xFF8E85F4)
    override var biggestButtonGradientColor1 = Color(0xFF645CBA)
    override var betButtonRadialGradientColor = Color(0xFFA9A2EF)
    /**
     * An alpha byte of 00 makes this color fully transparent, whatever its RGB part.
     */
    override var betButtonRadialGradientColor1 = Color(0x0064A04B)
    override var errorButtonColor = Color(0xFF645CBA)
    override var poweringColor = Color(0xFF8E4BFF)
    override var primaryButtonColor = Color(0xFF615C8B)
    override var secondaryButtonColor = Color(0xFF352F5C)
    override var confirmColor = Color(0xFF8D84F4)
    override var cancelColor = Color(0xFF5148A3)
    override var cashoutBorderColor = Color(0xFF7BC7FF)
    override var cashoutBgColor = Color(0xFF05438F)
    override var betBorderColor = Color(0xFF675FBD)
    override var toggleOffThumbColor = Color(0xFF50545F)
    /**
     * Unlike the others, this entry uses a named color instead of a hex literal.
     */
    override var toggleOnThumbColor = Color.White
    override var betAmountFBGBordrer = Color(0xFFB43361)
    override var betAmountNoFBGBordrer = Color(0xFF141409)
}
