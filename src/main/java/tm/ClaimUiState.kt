package tm

/**
 * The bet slip's claimable gifts as its footer shows them: whether they load, how many the player has, their total
 * value (as text and in the API's minor units), the kind of the first and when the soonest one expires.
 */
data class ClaimUiState(
    val isLoading: Boolean = false,
    val giftCount: Int = 0,
    val giftAmount: String = "",
    val claimableReward: Long = 0L,
    val rewardType: Int = 0,
    val expiryText: String = "",
) {
    /** The footer's claimable-gift row shows once the player has a gift. */
    val isClaimableRewardVisible: Boolean
        get() = giftCount > 0
}
