/*
 * Gives bet components a default palette, filling each background, text, button and switch slot of
 * BetComponentColors with a BaseColors shade; any slot can be overridden by name or via copy.
 */
package com.velravio.sportyjet.modals

import androidx.compose.ui.graphics.Color
import com.velravio.crash.design.BaseColors
import com.velravio.crash.modals.BetComponentColors

/**
 * Each default constructs its own BaseColors(), and some slots share a shade, so buttonSecondary
 * matches backgroundSecondary and switchActiveTrack matches buttonPrimary.
 */
data class SJBetComponentColors(
    override val backgroundPrimary: Color = BaseColors().backgroundDark,
    override val backgroundSecondary: Color = BaseColors().backgroundMedium,
    override val backgroundTertiary: Color = BaseColors().backgroundLight,
    override val backgroundDisabled: Color = BaseColors().backgroundInactive,
    override val textPrimary: Color = BaseColors().white,
    override val textSecondary: Color = BaseColors().lightGray,
    override val textTertiary: Color = BaseColors().gray,
    override val buttonPrimary: Color = BaseColors().green,
    override val buttonSecondary: Color = BaseColors().backgroundMedium,
    override val switchActiveTrack: Color = BaseColors().green,
    override val switchInactiveTrack: Color = BaseColors().darkGray,
    override val switchThumb: Color = BaseColors().white,
) : BetComponentColors()
