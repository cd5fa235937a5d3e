package uimodel

import com.elnetia.android.tiersystem.TierLevel
import lt.BenefitLabel
import model.UiText

/** The level-upgraded page: the tier reached, its title, and what it gives. */
data class TierLevelUiModel(
    val tierLevel: TierLevel,
    val title: UiText,
    val benefits: List<BenefitLabel>,
    val extraBenefits: List<BenefitLabel> = emptyList(),
)
