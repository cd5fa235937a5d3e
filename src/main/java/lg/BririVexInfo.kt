/*
 * Copies the loyalty back end's reward record into the app's reward model, field for field, and
 * names the two statuses that the banner and the hints test.
 */
package lg

import com.elnetia.android.royalty.data.model.BririVexDto

/** One weekly stake reward of the user. */
data class BririVexInfo(
    val id: String,
    val name: String,
    val from: Long,
    val to: Long,
    val status: Int,
    val potentialReward: Long,
    val actualReward: Long,
    val claimExpiredOn: Long,
) {
    /**
     * Any status other than 1 counts as not claimable.
     */
    val isClaimable: Boolean get() = status == STATUS_CLAIMABLE

    companion object {
        const val STATUS_ONGOING = 0
        const val STATUS_CLAIMABLE = 1

        fun from(dto: BririVexDto) = BririVexInfo(
            dto.id, dto.name, dto.from, dto.to, dto.status, dto.potentialReward, dto.actualReward, dto.claimExpiredOn,
        )
    }
}
