package tierui

import com.renvato.app.android.R
import model.UiText
import tierinfo.TierLevelInfo
import uimodel.TierLevelUiModel

/** The level-upgraded page: whose tier it is and the tier reached. */
data class TierInfo(val name: String, val userId: String, val tierLevelInfo: TierLevelInfo) {
    /** The page as it shows: the tier reached and what it gives. */
    fun toUiModel(): TierLevelUiModel {
        val level = tierLevelInfo.level
        return TierLevelUiModel(
            tierLevel = level,
            title = UiText.Res(R.string.tier_level_upgraded_title, listOf(level.value)),
            benefits = tierLevelInfo.benefits.of(level)?.benefits.orEmpty(),
        )
    }
}
