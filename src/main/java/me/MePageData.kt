package me

import ah.TierSystemData
import ah.TierSystemState
import com.elnetia.android.tiersystem.TierLevel

/** What the Me tab shows of the tier system; [tierSystemData] is null when there is no tier detail to open. */
data class MePageData(
    val content: MeTierContent,
    val level: TierLevel,
    val header: MeTierHeader,
    val tierSystemData: TierSystemData?,
)

/** The tier card's body: the progress towards the next tier (null: no progress to show). */
data class MeTierContent(val progress: Float?) {
    companion object {
        fun unavailable() = MeTierContent(null)

        fun fromState(state: TierSystemState.Detailed) = MeTierContent(state.tierData().progress)
    }
}

/** The tier card's header: the user's name and tier (null: signed out or no tier). */
data class MeTierHeader(val name: String?, val level: TierLevel?) {
    companion object {
        fun unavailable() = MeTierHeader(null, null)

        fun fromState(state: TierSystemState.Detailed) = MeTierHeader(state.tierData().name, state.level())
    }
}
