package com.velravio.common.network.campaign

/**
 * One campaign's journey for the player (games-campaign/v1/user/campaign/{id}/journey): the
 * campaign, its tiers in order, and the tier whose gifts were collected last.
 */
data class Campaign(
    val campaign: CampaignInfo,
    val tiers: List<CampaignTier>,
    val tierIdRecentlyGiftCollected: Int?,
)

/** [remainingTime] counts in [timeUnit] until the campaign ends; [status] ACTIVE, PAUSED or ENDED. */
data class CampaignInfo(
    val id: Int,
    val name: String?,
    val status: String?,
    val remainingTime: Long,
    val timeUnit: String,
)

/** A tier: its [status] (REGISTERED, READY_TO_CLAIM, COMPLETED, ...) and the player's [progress] (0..100). */
data class CampaignTier(
    val id: Int,
    val tierLevel: Int,
    val status: String?,
    val progress: Float,
)
