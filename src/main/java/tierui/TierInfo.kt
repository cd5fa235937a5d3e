package tierui

import tierinfo.TierLevelInfo

/** The level-upgraded page: whose tier it is and the tier reached. */
data class TierInfo(val name: String, val userId: String, val tierLevelInfo: TierLevelInfo)
