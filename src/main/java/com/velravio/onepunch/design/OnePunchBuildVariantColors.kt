/*
 * Supplies one fixed palette of Compose colors by overriding inherited BuildVariantColors
 * properties with literal values. Code that accepts a BuildVariantColors can be given this
 * instance to draw with these colors. Each property stays a var, so any holder of the instance can
 * still reassign a color later.
 */
package com.velravio.onepunch.design

import androidx.compose.ui.graphics.Color
import com.velravio.crash.design.BuildVariantColors

class OnePunchBuildVariantColors : BuildVariantColors() {
    /**
     * Each Long literal is read as 0xAARRGGBB, so the leading FF makes the color fully opaque.
     */
    override var sjToggleColor: Color = Color(0xFF635BC3)
    override var toggleOnThumbColor: Color = Color.White
    override var sjToggleOffColor: Color = Color(0xFF252525)
    override var toggleOffThumbColor: Color = Color(0xFF50545F)
    override var betButtonBorderColor: Color = Color(0xFFB1ABEB)
    override var betButtonGradientColor: Color = Color(0xFF7269CB)
    override var betButtonGradientColor1: Color = Color(0xFF635BB4)
    override var biggestButtonGradientColor: Color = Color(0xFF8E85F4)
    override var biggestButtonGradientColor1: Color = Color(0xFF645CBA)
    override var betButtonRadialGradientColor: Color = Color(0xFFA9A2EF)
    override var betButtonRadialGradientColor1: Color = Color(0x64A04B)
    override var errorButtonColor: Color = Color(0xFFE74149)
    override var poweringColor: Color = Color(0xFF8E4BFF)
    override var primaryButtonColor: Color = Color(0xFF615C8B)
    override var secondaryButtonColor: Color = Color(0xFF352F5C)
    override var confirmColor: Color = Color(0xFF8D84F4)
    override var cancelColor: Color = Color(0xFF5148A3)
    /**
     * The start and end colors differ only in shade, and the start is the lighter of the two.
     */
    override var punchButtonEndColor: Color = Color(0xFF534AB5)
    override var punchButtonStartColor: Color = Color(0xFF8278ED)
    override var betBorderColor: Color = Color(0xFF675FBD)
    override var betAmountFBGBordrer: Color = Color(0xFFB61261)
    override var betAmountNoFBGBordrer: Color = Color(0xFF135B09)
    override var cashoutBgColor: Color = Color(0xFF05438F)
    override var cashoutBorderColor: Color = Color(0xFF7BC7FF)
}
