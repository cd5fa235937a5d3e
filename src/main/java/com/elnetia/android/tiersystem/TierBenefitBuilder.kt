package com.elnetia.android.tiersystem

import tierinfo.BenefitsInfo
import tierinfo.ShortcutItem

/** A tier's card in the guide: its benefits, the shortcut to climb to it, and whether the tier is offered. */
data class TierBenefit(val level: TierLevel, val benefits: List<String>, val shortcut: ShortcutItem, val config: Config) {
    data class Config(val isEnabled: Boolean)
}

object TierBenefitBuilder {
    fun build(level: TierLevel, benefits: BenefitsInfo, shortcut: ShortcutItem): TierBenefit {
        val of = benefits.of(level)
        return TierBenefit(level, of?.benefits.orEmpty(), shortcut, TierBenefit.Config(of?.enabled == true))
    }
}
