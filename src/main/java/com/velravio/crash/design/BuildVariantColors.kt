/*
 * Groups a default colour palette for buttons, toggles, cashout and bet areas in one open class
 * whose properties are all open, so a subclass can replace any single colour while the rest keep
 * these defaults.
 */
package com.velravio.crash.design

import androidx.compose.ui.graphics.Color

open class BuildVariantColors {
    /**
     * Each Color literal here is a packed 32-bit ARGB value, with alpha in the top byte and red,
     * green and blue below it.
     */
    open var sjToggleColor                   = Color(0xFF635BC3)
    open var sjToggleOffColor                = Color(0xFF252525)
    open var betButtonBorderColor            = Color(0xFFB1ABEB)
    open var betButtonGradientColor          = Color(0xFF7269CB)
    open var betButtonGradientColor1         = Color(0xFF635BB4)
    open var biggestButtonGradientColor      = Color(0xFF8E85F4)
    open var biggestButtonGradientColor1     = Color(0xFF645CBA)
    open var betButtonRadialGradientColor    = Color(0xFFA9A2EF)
    open var betButtonRadialGradientColor1   = Color(0x64A04B)
    open var errorButtonColor                = Color(0xFF645CBA)
    open var poweringColor                   = Color(0xFFFF5395)
    open var primaryButtonColor              = Color(0xFF615C8B)
    open var secondaryButtonColor            = Color(0xFF352F5C)
    open var confirmColor                    = Color(0xFF8D84F4)
    open var cancelColor                     = Color(0xFF5148A3)
    open var cashoutBorderColor              = Color(0xFF7BC7FF)
    open var cashoutBgColor                  = Color(0xFF05438F)
    open var betBorderColor                  = Color(0xFF675FBD)
    open var toggleOffThumbColor             = Color(0xFF50545F)
    open var toggleOnThumbColor              = Color.White
    open var betAmountFBGBordrer             = Color(0xFFB61261)
    open var betAmountNoFBGBordrer           = Color(0xFF135B09)
    open var toggleOnColor                   = Color(0xFF635BC3)
    open var toggleOffColor                  = Color(0xFF252525)
    open var punchButtonStartColor           = Color(0xFF14D41C)
    open var punchButtonEndColor             = Color(0xFF007605)


    /**
     * Unlike the other members this is an open val: a subclass may override it, but it cannot be
     * reassigned on an instance at runtime.
     */
    open val betContainerBackgroundColor     = Color.Transparent
}
