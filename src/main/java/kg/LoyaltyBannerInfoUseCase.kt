/*
 * Turns the repository's rewards state into banner state: Idle is dropped, Error passes on
 * unchanged, and any other non-success state becomes Loading.
 */
package kg

import hg.BririVexRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import lg.BririVexInfo
import lg.LoyaltyBannerInfo
import v7.Resource

/** The loyalty banner from the user's rewards: the ongoing week and what waits to be claimed. */
class LoyaltyBannerInfoUseCase(private val repo: BririVexRepo) {

    fun getLoyaltyBannerInfo(): Flow<Resource<LoyaltyBannerInfo>> = repo.rewards()
        .filter { it !is Resource.Idle }
        .map { res ->
            when (res) {
                is Resource.Success -> {
                    // For example, rewards with statuses 0, 1, 1 and actual rewards 0, 30, 20 give
                    // the status-0 reward as ongoing and a total of 50. With no claimable reward
                    // the total is 0, and with no status-0 reward ongoing is null.
                    val rewards = res.data.rewards.map(BririVexInfo::from)
                    Resource.Success(
                        LoyaltyBannerInfo(
                            ongoing = rewards.firstOrNull { it.status == BririVexInfo.STATUS_ONGOING },
                            totalUnclaimedReward = rewards.filter { it.isClaimable }.sumOf { it.actualReward },
                        )
                    )
                }
                is Resource.Error -> res
                else -> Resource.Loading
            }
        }

    suspend fun refresh() = repo.fetch()
}
