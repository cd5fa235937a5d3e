package com.velravio.fenveVo.data.model

/**
 * The campaignStatus integer follows FenveVoConstant.ANCampaignStatus.
 */
data class CampaignVariantVO(
    val campaignId: Int,
    val campaignStatus: Int,
    val variantId: Int,
    val variantValue: String
)
