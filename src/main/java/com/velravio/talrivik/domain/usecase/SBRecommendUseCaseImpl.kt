/*
 * Turns a game name into exit-dialog states by switching the repository's recommendation stream to
 * a flow that emits each list and then warms the image cache for its first few image URLs. Results
 * are mapped so that loading shows a spinner state and both success and failure show the dialog.
 * The whole chain runs on ioDispatcher.
 */
package com.velravio.talrivik.domain.usecase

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
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class SBRecommendUseCaseImpl(
    private val repo: CommonRepository,
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher,
) : SBRecommendUseCase {
    companion object {
        /**
         * At most four images are preloaded per list.
         */
        private const val PRELOAD_IMAGE_COUNT = 4
    }

    override fun fetch(gameName: String) = repo.getRecommendData(gameName)
        .flatMapLatest { recommendationData ->
            flow {
                // Emitting before preloading hands the list over without waiting for images, and
                // flatMapLatest cancels an unfinished preload when a newer list arrives.
                emit(recommendationData)
                // Image preloading is best effort; failures must not affect the emitted data.
                runCatching {
                    preloadImages(recommendationData)
                }
            }
        }.asResults()
        .map {
            when (it) {
                Results.Loading -> {
                    ExitDialogState.Loading
                }

                is Results.Failure -> {
                    // A repository failure still shows the dialog, only with null data.
                    ExitDialogState.ShowWithData(data = null)
                }

                is Results.Success -> {
                    ExitDialogState.ShowWithData(data = it.data)
                }
            }
        }.flowOn(ioDispatcher)

    /**
     * Does nothing when data is null; otherwise the requests run concurrently and this returns
     * only after all of them finish.
     */
    private suspend fun preloadImages(data: List<CommonGameDetails>?) = coroutineScope {
        data
            ?.map {
                it.imageUrl
            }?.filter {
                // Empty and null URLs are dropped before take, so six games with two blank URLs
                // still yield four requests.
                !it.isNullOrEmpty()
            }?.filterNotNull()
            ?.take(PRELOAD_IMAGE_COUNT)
            ?.map {
                async { fetchImage(it) }
            }?.awaitAll()
    }

    // Loads the image once so later displays can reuse it.
    private suspend fun fetchImage(imageUrl: String) {
        val request = ImageRequest.Builder(context)
            .data(imageUrl)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .build()
        // The result is ignored; only the memory and disk caching matters.
        Coil.imageLoader(context).execute(request)
    }
}
