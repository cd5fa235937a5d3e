package tierguide

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.elnetia.android.tiersystem.TierBenefit
import com.elnetia.android.tiersystem.TierLevel
import com.elnetia.android.tiersystem.badgeRes
import com.elnetia.android.tiersystem.headerBgGradientColors
import com.renvato.app.android.R
import model.UiText
import tierinfo.ShortcutItem
import tierdisplay.CurrencyInfo
import tierdisplay.DayInfo
import tierinfo.TierLevelInfo

/** The tier guide: the user's tier, and each tier the back office offers with its benefits. */
data class TierSystemGuide(
    val currency: CurrencyInfo,
    val level: TierLevel,
    val day: DayInfo,
    val currentTier: TierLevelInfo,
    val levels: List<TierBenefit>,
) {
    /** The guide's heading, and the welcome to the user's tier under it. */
    data class Header(val title: UiText, val welcomeText: UiText?)

    /** The user's tier card: its background and image. */
    class CardStyle(val background: Drawable, val imageRes: Int)

    val header: Header
        get() = Header(UiText.Res(R.string.tier_system_guide_title), UiText.Res(R.string.tier_level_name, listOf(level.value)))

    val tiersIcon: Int get() = level.badgeRes()

    val cardStyle: CardStyle
        get() = CardStyle(GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, level.headerBgGradientColors()), level.badgeRes())

    /** The user's tier, with the progress towards the next one (a card of its own even when it is not offered). */
    val currentLevel: TierBenefit
        get() = (levels.firstOrNull { it.level == level } ?: TierBenefit(level, emptyList(), ShortcutItem(), TierBenefit.Config(false)))
            .copy(progress = currentTier.progress)
}
