package item

import com.elnetia.android.transaction.domain.model.LastDayRangeOption

/** A date-range quick pick and whether the "new" badge of the quick picks is still shown on it. */
data class LastDayRangeOptionItem(val option: LastDayRangeOption, val showNewFeatureHint: Boolean)
