/*
 * Gives this variant its palette by overriding BuildVariantColors properties with fixed values.
 * They are written as 0xAARRGGBB, so the top byte is alpha. The properties are vars, so they can
 * still be changed at runtime.
 */
package com.velravio.solvozo.design

import androidx.compose.ui.graphics.Color
import com.velravio.crash.design.BuildVariantColors

class GGBuildVariantColors: BuildVariantColors() {
    override var sjToggleColor: Color = Color(0xFF635BC3)
    /**
     * Alpha 0x4D is 77/255, so the off state is white at about 30% opacity.
     */
    override var sjToggleOffColor: Color = Color(0x4DFFFFFF)
    override var betButtonBorderColor: Color = Color(0xFFB1ABEB)
    override var betButtonGradientColor: Color = Color(0xFF635BB4)
    override var betButtonGradientColor1: Color = Color(0xFF7269CB)
    override var biggestButtonGradientColor: Color = Color(0xFF8E85F4)
    override var biggestButtonGradientColor1: Color = Color(0xFF645CBA)
    override var betButtonRadialGradientColor: Color = Color(0xFFA9A2EF)
    override var betButtonRadialGradientColor1: Color = Color(0x64A04B)
    override var errorButtonColor: Color = Color(0xFF645CBA)
    override var poweringColor: Color = Color(0xFFFF5395)
    override var primaryButtonColor: Color = Color(0xFF615C8B)
    override var secondaryButtonColor: Color = Color(0xFF352F5C)
    override var confirmColor: Color = Color(0xFF8D84F4)
    override var cancelColor: Color = Color(0xFF5148A3)
    override var cashoutBorderColor: Color = Color(0xFF7BC7FF)
    override var cashoutBgColor: Color = Color(0xFF05438F)
    /**
     * Alpha 0x66 is 102/255, which makes the border white at 40% opacity.
     */
    override var betBorderColor: Color = Color(0x66FFFFFF)
    /**
     * Alpha 0x99 is 153/255, giving an off thumb that is white at 60% opacity.
     */
    override var toggleOffThumbColor: Color = Color(0x99FFFFFF)
    /**
     * The on thumb is fully opaque white, unlike the translucent off thumb.
     */
    override var toggleOnThumbColor: Color = Color.White
    override var betAmountFBGBordrer: Color = Color(0xFF9B3164)
    override var betAmountNoFBGBordrer: Color = Color(0xFF635BC3)
    override var toggleOnColor: Color = Color(0xFF635BC3)
    override var toggleOffColor: Color = Color(0xFF252525)
}
