package be

import androidx.lifecycle.MutableLiveData
import ub.FavoriteResult
import ub.IdleState

/** The last instant-virtual round's result, shared by the pages that show it (idle until a round is fetched). */
object RoundResultStore {

    private val result = MutableLiveData<FavoriteResult>(IdleState())

    @JvmStatic
    fun resultLiveData(): MutableLiveData<FavoriteResult> = result
}
