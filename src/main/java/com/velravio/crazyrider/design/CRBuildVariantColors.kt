/*
 * Gives the crazy-rider palette by overriding BuildVariantColors properties for toggles, buttons,
 * cashout and bet containers with fixed colours. The hex literals carry alpha in the top byte, so
 * 0xFF-prefixed values are opaque.
 */
package com.velravio.crazyrider.design

import androidx.compose.ui.graphics.Color
import com.velravio.crash.design.BuildVariantColors

class CRBuildVariantColors: BuildVariantColors() {
    override var sjToggleColor : Color = Color(0xFF635BC3)
    /**
     * Alpha 0x2E is 46 of 255, about 18 percent, so the off state is a faint light tint.
     */
    override var sjToggleOffColor : Color = Color(0x2EEDEDED)
    override var betButtonBorderColor : Color = Color(0xFFB1ABEB)
    override var betButtonGradientColor : Color = Color(0xFF7269CB)
    override var betButtonGradientColor1 : Color = Color(0xFF635BB4)
    override var biggestButtonGradientColor : Color = Color(0xFF8E85F4)
    override var biggestButtonGradientColor1 : Color = Color(0xFF645CBA)
    override var betButtonRadialGradientColor : Color = Color(0xFFA9A2EF)
    override var betButtonRadialGradientColor1 : Color = Color(0x64A04B)
    override var errorButtonColor : Color = Color(0xFF645CBA)
    override var primaryButtonColor: Color = Color(0xFF615C8B)
    override var secondaryButtonColor: Color = Color(0xFF352F5C)

    override var poweringColor: Color = Color(0xFF8E4BFF)
    override var confirmColor: Color = Color(0xFF8D84F4)
    override var cancelColor: Color = Color(0xFF5148A3)
    override var cashoutBorderColor: Color = Color(0xFF9D52EF)
    override var cashoutBgColor: Color = Color(0xFF05438F)
    /**
     * Alpha 0x66 gives white at about 40 percent opacity.
     */
    override var betBorderColor: Color = Color(0x66ffffff)
    override var toggleOffThumbColor : Color = Color(0xFFFFFFFF)
    /**
     * Color.White equals the 0xFFFFFFFF above, so the thumb is white in both states.
     */
    override var toggleOnThumbColor : Color = Color.White
    override var betAmountFBGBordrer: Color = Color(0xFFDD207B)
    override var betAmountNoFBGBordrer: Color = Color(0xFF635BC3)
    /**
     * Declared val, unlike the others: black with alpha 0x8C, about 55 percent.
     */
    override val betContainerBackgroundColor: Color =  Color(0x8C000000)
}
