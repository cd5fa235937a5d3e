package com.velravio.crash.design

import colors.ChipColor
import colors.ColorUtils

/**
 * Open palette whose properties a subclass can override one at a time; unchanged ones keep these
 * defaults.
 */
open class BuildVariantColors {
    /**
     * fromLong values carry alpha in the top byte, so 0xFF prefixes mean fully opaque.
     */
    open var sjToggleColor                   = ColorUtils.fromLong(0xFF635BC3)
    open var sjToggleOffColor                = ColorUtils.fromLong(0xFF252525)
    open var betButtonBorderColor            = ColorUtils.fromLong(0xFFB1ABEB)
    open var betButtonGradientColor          = ColorUtils.fromLong(0xFF7269CB)
    open var betButtonGradientColor1         = ColorUtils.fromLong(0xFF635BB4)
    open var biggestButtonGradientColor      = ColorUtils.fromLong(0xFF8E85F4)
    open var biggestButtonGradientColor1     = ColorUtils.fromLong(0xFF645CBA)
    open var betButtonRadialGradientColor    = ColorUtils.fromLong(0xFFA9A2EF)
    /**
     * Built with fromInt from a six-digit literal, so the top byte of the int is zero, unlike the
     * 0xFF-prefixed fromLong colours.
     */
    open var betButtonRadialGradientColor1   = ColorUtils.fromInt(0x64A04B)
    open var errorButtonColor                = ColorUtils.fromLong(0xFF645CBA)
    open var poweringColor                   = ColorUtils.fromLong(0xFFFF5395)
    open var primaryButtonColor              = ColorUtils.fromLong(0xFF615C8B)
    open var secondaryButtonColor            = ColorUtils.fromLong(0xFF352F5C)
    open var confirmColor                    = ColorUtils.fromLong(0xFF8D84F4)
    open var cancelColor                     = ColorUtils.fromLong(0xFF5148A3)
    open var cashoutBorderColor              = ColorUtils.fromLong(0xFF7BC7FF)
    open var cashoutBgColor                  = ColorUtils.fromLong(0xFF05438F)
    open var betBorderColor                  = ColorUtils.fromLong(0xFF675FBD)
    open var toggleOffThumbColor             = ColorUtils.fromLong(0xFF50545F)
    open var toggleOnThumbColor              = ChipColor.thumbOn
    open var betAmountFBGBordrer             = ColorUtils.fromLong(0xFFB61261)
    open var betAmountNoFBGBordrer           = ColorUtils.fromLong(0xFF135B09)
    open var toggleOnColor                   = ColorUtils.fromLong(0xFF635BC3)
    open var toggleOffColor                  = ColorUtils.fromLong(0xFF252525)
    open var punchButtonStartColor           = ColorUtils.fromLong(0xFF14D41C)
    open var punchButtonEndColor             = ColorUtils.fromLong(0xFF007605)


    /**
     * Declared val, so subclasses may override it but it cannot be reassigned afterwards.
     */
    open val betContainerBackgroundColor     = ChipColor.containerBackground
}
