/*
 * Each default builds a fresh BaseColors() and takes one colour from it. backgroundMedium serves
 * both backgroundSecondary and buttonSecondary, and green serves both buttonPrimary and
 * switchActiveTrack. Every property is open, so a subclass can replace any colour and keep the
 * rest.
 */
package com.velravio.crash.modals

import androidx.compose.ui.graphics.Color
import com.velravio.crash.design.BaseColors

/** The colours of a bet panel's parts; a game's set overrides them (SJBetComponentColors). */
open class BetComponentColors(
    open val backgroundPrimary: Color = BaseColors().backgroundDark,
    open val backgroundSecondary: Color = BaseColors().backgroundMedium,
    open val backgroundTertiary: Color = BaseColors().backgroundLight,
    open val backgroundDisabled: Color = BaseColors().backgroundInactive,
    open val textPrimary: Color = BaseColors().white,
    open val textSecondary: Color = BaseColors().lightGray,
    open val textTertiary: Color = BaseColors().gray,
    open val buttonPrimary: Color = BaseColors().green,
    open val buttonSecondary: Color = BaseColors().backgroundMedium,
    open val switchActiveTrack: Color = BaseColors().green,
    open val switchInactiveTrack: Color = BaseColors().darkGray,
    open val switchThumb: Color = BaseColors().white,
)

/** The engine's own bet panel colours. */
@JvmField
val defaultBetComponentTheme = BetComponentColors()

/**
 * Returns the one shared defaultBetComponentTheme instance on every call, not a new set.
 */
fun getDefaultBetComponentTheme(): BetComponentColors = defaultBetComponentTheme
