package kg

import hg.BririVexRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import lg.BririVexInfo
import v7.Resource

/** The "new" hint of the loyalty entrance: shown while a reward of the user waits to be claimed. */
class BririVexNewFeatureHintUseCase(private val repo: BririVexRepo) {

    private val hint = MutableStateFlow(false)

    fun newFeatureHintFlow(): Flow<Boolean> = hint

    suspend fun check() {
        if (repo.rewards().value !is Resource.Success) repo.fetch()
        val rewards = (repo.rewards().value as? Resource.Success)?.data?.rewards ?: return
        hint.value = rewards.any { BririVexInfo.from(it).isClaimable }
    }
}
