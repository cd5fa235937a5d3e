package tierinfo

import com.elnetia.android.tiersystem.TierLevel

/** The tier system as the tier screens read it: the signed-in user with its tier, or none. */
data class TierSystemInfo(val loggedInUser: LoggedInUser?) {
    data class LoggedInUser(
        val userId: String,
        val name: String,
        val level: TierLevel,
        val currency: String,
        val validUntil: Long,
        val tierLevelInfo: TierLevelInfo?,
    )
}

/** The user's tier: its level, the progress (percent) towards the next one, and what each tier gives. */
data class TierLevelInfo(val level: TierLevel, val progress: Float, val benefits: BenefitsInfo)

/** What each tier gives ([enabled]: the tiers the back office offers). */
data class BenefitsInfo(val levels: List<LevelBenefits> = emptyList()) {
    data class LevelBenefits(val level: Int, val enabled: Boolean, val benefits: List<String>)

    fun hasBenefits(): Boolean = levels.any { it.enabled && it.benefits.isNotEmpty() }

    fun of(level: TierLevel): LevelBenefits? = levels.firstOrNull { it.level == level.value }
}

/** The guide's shortcut: where the user goes to climb a tier. */
data class ShortcutItem(val title: String = "", val url: String = "")
