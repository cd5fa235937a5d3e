package com.velravio.common.network.campaign

/**
 * The player's campaign state (games-campaign/v2/user/campaign): the active or paused campaign and
 * tier, the player's activity in it and the progress of that tier (0..100).
 */
data class CampaignsData(
    val activeOrPausedCampaignId: Int,
    val campaignName: String?,
    val campaignStatus: String?,
    val userActivityStatus: String?,
    val rewardType: String?,
    val supportedGames: List<String>?,
    val user: CampaignUser,
    val activeOrPausedCampaignTier: CampaignTier,
    val isLastCampaignTier: Boolean,
    val tierProgress: Float,
)

data class CampaignUser(val id: Long)
