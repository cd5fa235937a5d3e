package lg

/** The loyalty banner: this week's ongoing reward, if any, and the total of the rewards waiting to be claimed. */
data class LoyaltyBannerInfo(
    val ongoing: BririVexInfo?,
    val totalUnclaimedReward: Long,
)
