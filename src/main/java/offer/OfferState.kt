package offer

import com.elnetia.plugin.elmelio.live.data.LiveBoostMatchItem

/** The odds boost offers of the bet slip: loading, the offers that apply to its selections (one chosen), none, or an error. */
sealed class OfferState {
    object Loading : OfferState()

    data class Success(val offers: List<LiveBoostMatchItem>, val selectedIndex: Int) : OfferState()

    object Empty : OfferState()

    data class Error(val throwable: Throwable) : OfferState()
}
