package royalty

import com.elnetia.android.royalty.data.LoyaltyApiService
import com.elnetia.android.royalty.data.model.DrawResult
import com.elnetia.android.royalty.domain.model.ClaimInfo
import v7.ApiResponse

/** Draws a claimed reward: the back end answers the final amount the scratched cards give. */
class DrawRewardUseCase(private val api: LoyaltyApiService) {

    suspend fun drawReward(claimInfo: ClaimInfo): ApiResponse<DrawResult> = try {
        val response = api.draw(mapOf("id" to claimInfo.id, "rewardId" to claimInfo.rewardId))
        if (response.hasData()) ApiResponse.DataResultSuccess(response.data)
        else ApiResponse.DataResultError(response.message ?: "")
    } catch (e: Exception) {
        ApiResponse.DataResultError(e.message ?: "", e)
    }
}
