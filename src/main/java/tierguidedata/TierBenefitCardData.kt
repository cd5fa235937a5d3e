package tierguidedata

import model.UiText

/** A tier's card in the guide's list. */
data class TierBenefitCardData(
    val icon: UiText,
    val headerTitle: UiText,
    val coverUrl: String?,
    val isCurrent: Boolean,
    val isEnabled: Boolean,
    val status: UiText,
    val headerBgGradientColors: IntArray,
    val benefits: List<String> = emptyList(),
    val perks: List<String> = emptyList(),
)
