package com.elnetia.android.tiersystem

import com.renvato.app.android.R
import model.UiText
import tierinfo.BenefitsInfo
import tierinfo.ShortcutItem

/** A tier's card in the guide: its benefits, the shortcut to climb to it, and whether the tier is offered. */
data class TierBenefit(
    val level: TierLevel,
    val benefits: List<String>,
    val shortcut: ShortcutItem,
    val config: Config,
    /** The user's progress (percent) towards the next tier, on the user's own tier. */
    val progress: Float = 0f,
) {
    data class Config(val isEnabled: Boolean)

    val title: UiText get() = UiText.Res(R.string.tier_level_name, listOf(level.value))
    val headerTitle: UiText get() = title

    /** The next tier, where the progress leads (none above the top tier). */
    val subtitle: UiText? get() = TierLevel.values().getOrNull(level.ordinal + 1)?.let { UiText.Res(R.string.tier_level_name, listOf(it.value)) }
    val coverUrl: String? get() = null
}

object TierBenefitBuilder {
    fun build(level: TierLevel, benefits: BenefitsInfo, shortcut: ShortcutItem): TierBenefit {
        val of = benefits.of(level)
        return TierBenefit(level, of?.benefits.orEmpty(), shortcut, TierBenefit.Config(of?.enabled == true))
    }
}
