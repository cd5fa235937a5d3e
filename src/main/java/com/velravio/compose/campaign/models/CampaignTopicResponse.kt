package com.velravio.compose.campaign.models

/**
 * A message of the games-campaign topic (or the ACTIVITY_INIT seed built from the REST state): the
 * campaign's and the player's status, the tier and its progress (0..100). The last three fields
 * are set on the client: the tier went up, the campaign was completed by this message, and the
 * progress held before it.
 */
data class CampaignTopicResponse(
    val campaignId: Int,
    val campaignStatus: String?,
    val userActivityStatus: String?,
    val giftCount: Int,
    val userId: Long,
    val tierLevel: Int,
    val isLastCampaignTier: Boolean,
    val tierProgress: Float,
    val campaignTierId: Int,
    val messageType: String?,
    val timestamp: Long,
) {
    var tierUpgraded: Boolean = false
    var campaignCompletedJustNow: Boolean = false
    var lastProgress: Float = 0f
}
