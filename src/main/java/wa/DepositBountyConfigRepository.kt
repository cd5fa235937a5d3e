package wa

import model.BountyConfig
import v7.ApiResponse

/** The deposit bounty configs of the channels, by channel id. */
interface DepositBountyConfigRepository {
    suspend fun getDepositBountyConfigs(): ApiResponse<Map<Int, BountyConfig>>
}
