/*
 * Suspends to fetch tier-not-reached data, and its result is never null.
 */
package com.velravio.stacker.domain.repository

import com.velravio.stacker.domain.model.TierNotReachedData

interface ICampaignRepository {
    suspend fun getTierNotReachedData(): TierNotReachedData
}
