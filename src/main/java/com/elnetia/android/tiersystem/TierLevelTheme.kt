package com.elnetia.android.tiersystem

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.renvato.app.android.R
import model.UiText

/** A tier's colours: its accent, and the three stops of its background gradient. */
data class TierLevelTheme(
    @ColorRes val accentColor: Int,
    @ColorRes val gradientStartColor: Int,
    @ColorRes val gradientCenterColor: Int,
    @ColorRes val gradientEndColor: Int,
)

fun TierLevel.theme(): TierLevelTheme = TierLevelTheme(
    accentColor = ACCENTS[ordinal],
    gradientStartColor = ACCENTS[ordinal],
    gradientCenterColor = R.color.tier_level_gradient_center,
    gradientEndColor = R.color.tier_level_gradient_end,
)

/** The tier's name, as its card in the guide shows it. */
val TierLevel.status: UiText get() = UiText.Res(R.string.tier_level_name, listOf(value))

/** The two colours of the tier card's header. */
fun TierLevel.headerBgGradientColors(): IntArray = intArrayOf(ARGB[ordinal], 0xFF1B1E25.toInt())

/** The top tier has no next one to progress to. */
fun TierLevel.showsProgress(): Boolean = this != TierLevel.FIVE

/** The lowest tier is asked to deposit to climb. */
fun TierLevel.showsDepositButton(): Boolean = this == TierLevel.ZERO

/** The tier's badge. */
@DrawableRes
fun TierLevel.badgeRes(): Int = BADGES[ordinal]

private val ACCENTS = intArrayOf(
    R.color.tier_level_0, R.color.tier_level_1, R.color.tier_level_2,
    R.color.tier_level_3, R.color.tier_level_4, R.color.tier_level_5,
)

private val ARGB = intArrayOf(
    0xFF8A8F99.toInt(), 0xFFB87333.toInt(), 0xFF9EA7B3.toInt(), 0xFFD4A017.toInt(), 0xFF2E9CCA.toInt(), 0xFF8E44AD.toInt(),
)

private val BADGES = intArrayOf(
    R.drawable.tier_badge_0, R.drawable.tier_badge_1, R.drawable.tier_badge_2,
    R.drawable.tier_badge_3, R.drawable.tier_badge_4, R.drawable.tier_badge_5,
)

/** The tier screens' background: a top-to-bottom gradient through three colours. */
object TierLevelBackground {
    @Suppress("UNUSED_PARAMETER")
    fun createGradient(context: Context, @ColorInt colorFrom: Int, @ColorInt colorVia: Int, @ColorInt colorTo: Int): Drawable =
        GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(colorFrom, colorVia, colorTo))
}
