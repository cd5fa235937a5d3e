package kg

import hg.BririVexRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import lg.BririVexInfo
import v7.Resource

/** The user's stake rewards as a list: fetched when a signed-in screen starts watching, or by [load]. */
class GetBririVexListUseCase(private val repo: BririVexRepo) {

    fun rewardListWithAccount(): Flow<Resource<List<BririVexInfo>>> = rewardListWithoutAccount().onStart { repo.fetch() }

    fun rewardListWithoutAccount(): Flow<Resource<List<BririVexInfo>>> = repo.rewards()
        .filter { it !is Resource.Idle }
        .map { res ->
            when (res) {
                is Resource.Success -> Resource.Success(res.data.rewards.map(BririVexInfo::from))
                is Resource.Error -> res
                else -> Resource.Loading
            }
        }

    suspend fun load() = repo.fetch()
}
