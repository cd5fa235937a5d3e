/*
 * Supplies this game's color palette by overriding every color property of the shared base class.
 * Screens that read a BuildVariantColors instance get these purple tones instead of the defaults.
 * Each value is packed ARGB, so the first hex byte is opacity.
 */
package com.velravio.ralnomex.design

import androidx.compose.ui.graphics.Color
import com.velravio.crash.design.BuildVariantColors

class SSBuildVariantColors : BuildVariantColors() {
    override var sjToggleColor: Color = Color(0xFF635BC3)
    /**
     * An alpha of 0x2E is about 18% opacity, so the off track only faintly tints what lies behind
     * it.
     */
    override var sjToggleOffColor: Color = Color(0x2EEDEDED)
    override var betButtonBorderColor: Color = Color(0xFFB1ABEB)
    override var betButtonGradientColor: Color = Color(0xFF7269CB)
    override var betButtonGradientColor1: Color = Color(0xFF635BB4)
    override var biggestButtonGradientColor: Color = Color(0xFF8E85F4)
    override var biggestButtonGradientColor1: Color = Color(0xFF645CBA)
    override var betButtonRadialGradientColor: Color = Color(0xFFA9A2EF)
    /**
     * An alpha of 00 makes this stop fully transparent, so the radial gradient fades from the
     * lighter purple to nothing.
     */
    override var betButtonRadialGradientColor1: Color = Color(0x0064A04B)
    override var errorButtonColor: Color = Color(0xFF645CBA)
    override var poweringColor: Color = Color(0xFF9D52EF)
    override var primaryButtonColor: Color = Color(0xFF615C8B)
    override var secondaryButtonColor: Color = Color(0xFF352F5C)
    override var confirmColor: Color = Color(0xFF8D84F4)
    override var cancelColor: Color = Color(0xFF5148A3)
    override var cashoutBorderColor: Color = Color(0xFF9D52EF)
    override var cashoutBgColor: Color = Color(0xFF05438F)
    /**
     * An alpha of 0x66 is 40% white, and 0x99 on the off thumb is 60%.
     */
    override var betBorderColor: Color = Color(0x66FFFFFF)
    override var toggleOnThumbColor: Color = Color.White
    override var toggleOffThumbColor: Color = Color(0x99FFFFFF)
    override var betAmountFBGBordrer: Color = Color(0xFFDD468E)
    override var betAmountNoFBGBordrer: Color = Color(0xFF635BC3)
}
