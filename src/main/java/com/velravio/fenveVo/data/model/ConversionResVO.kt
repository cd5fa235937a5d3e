package com.velravio.fenveVo.data.model

/**
 * Status integer follows FenveVoConstant.ANCampaignStatus.
 */
data class ConversionResVO(
    val campaignStatus: Int
)
