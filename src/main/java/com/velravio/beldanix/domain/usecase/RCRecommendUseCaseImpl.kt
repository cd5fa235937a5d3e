/*
 * Turns the repository's recommendations for a game into exit-dialog states and warms the image
 * cache for them. fetch emits each list at once, then preloadImages downloads up to four images in
 * parallel through fetchImage. Success becomes ShowWithData with the list, and Failure becomes
 * ShowWithData with null.
 */
package com.velravio.beldanix.domain.usecase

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

class RCRecommendUseCaseImpl(
    private val repo: CommonRepository,
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher,
) : RCRecommendUseCase {

    override fun fetch(gameName: String): Flow<ExitDialogState> {
        // A newer list from the repository cancels any preload still running for the previous one.
        return repo.getRecommendData(gameName)
            .flatMapLatest {
                flow {
                    // The list is emitted before preloading, so the dialog gets its data without
                    // waiting for images.
                    emit(it)
                    // Image preloading failures must not break the recommendation flow
                    runCatching { preloadImages(it) }
                }
            }
            .asResults()
            .map { when (it) {
                is Results.Success -> ExitDialogState.ShowWithData(it.data)
                is Results.Failure -> ExitDialogState.ShowWithData(null)
                Results.Loading -> ExitDialogState.Loading
            } }
            .flowOn(ioDispatcher)
    }

    private suspend fun preloadImages(games: List<CommonGameDetails>?): List<Unit>? {
        // Waits for every download, and one failure cancels the rest and reaches runCatching in
        // fetch.
        return coroutineScope {
            // A null list yields null and loads nothing; null or empty URLs are dropped before the
            // first four are taken, so six games with one blank URL still preload four.
            games?.map { it.imageUrl }?.filter { !it.isNullOrEmpty() }?.filterNotNull()?.take(PRELOAD_IMAGE_COUNT)?.map {
                async {
                    fetchImage(it)
                }
            }?.awaitAll()
        }
    }

    // Loads the image into the memory and disk caches without displaying it
    private suspend fun fetchImage(url: String) {
        val request = ImageRequest.Builder(context)
            .data(url)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .build()
        Coil.imageLoader(context).execute(request)
    }
    companion object  {
        private const val PRELOAD_IMAGE_COUNT = 4
    }
}
