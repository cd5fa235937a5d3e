/*
 * Turns the repository's recommendation stream for a game name into exit-dialog states, running
 * upstream work on the injected dispatcher. Each list is emitted first, then up to four usable
 * image URLs are fetched through Coil to fill its memory and disk caches; a newer list cancels any
 * preload still running.
 */
package com.velravio.brimetix.domain.usecase

import android.content.Context
import com.velravio.common.business.CommonGameDetails
import com.velravio.common.business.CommonRepository
import com.velravio.common.business.repositories.Results
import com.velravio.common.business.repositories.asResults
import com.velravio.component.recommendation.ExitDialogState
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class NNDRecommendUseCaseImpl(
    private val repo: CommonRepository,
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher
) : NNDRecommendUseCase {

    companion object {
        private const val PRELOAD_IMAGE_COUNT = 4
    }

    private suspend fun fetchImage(url: String?) {
        val request = ImageRequest.Builder(context)
            .data(url)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .build()
        // The result is discarded, since only the cache side effect matters here.
        Coil.imageLoader(context).execute(request)
    }

    private suspend fun preloadImages(
        games: List<CommonGameDetails>?
    ) = coroutineScope {
        // Null or empty URLs are dropped before the cap applies, so five games whose second URL is
        // empty preload games one, three, four and five.
        games?.map { it.imageUrl }
            ?.filter { it.isNullOrEmpty().not() }
            ?.toList()
            ?.take(PRELOAD_IMAGE_COUNT)
            ?.map { url ->
                async {
                    // Fetches run concurrently; coroutineScope returns only after all finish, and
                    // one failure cancels the rest.
                    fetchImage(url)
                }
            }
            ?.awaitAll()
    }

    // Emits the recommended games first, then preloads their images; preload errors are ignored.
    override fun fetch(gameName: String): Flow<ExitDialogState> =
        repo.getRecommendData(gameName)
            .flatMapLatest { list ->
                flow {
                    emit(list)
                    runCatching { preloadImages(list) }
                }
            }
            .asResults()
            .map { result ->
                when (result) {
                    // A failure still shows the dialog, just with null data instead of a list.
                    Results.Loading -> ExitDialogState.Loading
                    is Results.Failure -> ExitDialogState.ShowWithData(null)
                    is Results.Success -> ExitDialogState.ShowWithData(result.data)
                }
            }
            .flowOn(ioDispatcher)
}
