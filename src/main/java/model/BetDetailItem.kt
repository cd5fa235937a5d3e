package model

/** A bet line of a bet result list: market, pick and odds, its tag and status, and whether its dividers show. */
class BetDetailItem @JvmOverloads constructor(
    @JvmField val market: String?,
    @JvmField val outcome: String?,
    @JvmField val odds: String?,
    @JvmField val tag: UiText,
    @JvmField val hit: Boolean,
    @JvmField val statusHidden: Boolean = false,
    @JvmField val hideDividers: Boolean = false,
)
