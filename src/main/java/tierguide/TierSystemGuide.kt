package tierguide

import com.elnetia.android.tiersystem.TierBenefit
import com.elnetia.android.tiersystem.TierLevel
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
)
