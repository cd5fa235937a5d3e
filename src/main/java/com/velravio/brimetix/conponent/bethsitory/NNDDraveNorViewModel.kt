/*
 * Loads pages of NNDDraveNor from the repository and turns them into one UI state flow. Each page
 * request writes its outcome into draveNorResult. successDraveNor keeps the last successful data,
 * starting from Init. loadMoreState and state combine these flows with the ids of expanded items.
 * Nothing is fetched until init is called, and LoadMore computes the next offset from the last
 * successful page.
 */
package com.velravio.brimetix.conponent.bethsitory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.common.business.repositories.Results
import com.velravio.common.business.repositories.SprThrowable
import com.velravio.common.business.repositories.asResults
import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.brimetix.GameCMSKey
import com.velravio.brimetix.data.repo.BrimeTixRepo
import com.velravio.brimetix.domain.data.NNDDraveNor
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

internal class NNDDraveNorViewModel(
    private val repo: BrimeTixRepo,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel(), NNDDraveNorMapper {

    /**
     * Outcome of the latest page request. It starts as Loading, so the screen shows Loading before
     * init runs.
     */
    private val draveNorResult = MutableStateFlow<Results<NNDDraveNor.HasData>>(Results.Loading)

    /**
     * Drops Loading and Failure so the previous successful data stays available while the next
     * page loads or after it fails.
     */
    private val successDraveNor =
        draveNorResult.map {
            when (it) {
                is Results.Failure -> null
                Results.Loading -> null
                is Results.Success -> it.data
            }
        }.filterNotNull()
            .toStateFlow(NNDDraveNor.Init)

    /**
     * Once data exists, the footer shows Loading while a request runs. It shows Enable after a
     * success unless isEnded is set, and None after a failure.
     */
    private val loadMoreState: StateFlow<NNDLoadMoreState> = combine(
        draveNorResult,
        successDraveNor,
    ) { results, historyData ->
        when (historyData) {
            NNDDraveNor.Init -> NNDLoadMoreState.None
            is NNDDraveNor.HasData -> {
                when (results) {
                    is Results.Failure -> NNDLoadMoreState.None
                    Results.Loading -> NNDLoadMoreState.Loading
                    is Results.Success -> {
                        if (historyData.isEnded) {
                            NNDLoadMoreState.None
                        } else {
                            NNDLoadMoreState.Enable
                        }
                    }
                }
            }
        }
    }.toStateFlow(NNDLoadMoreState.None)

    /**
     * Persistent list, so each toggle produces a new value that the StateFlow emits.
     */
    private val openedItemIds = MutableStateFlow(persistentListOf<Int>())

    val state = combine(
        draveNorResult,
        loadMoreState,
        openedItemIds,
        successDraveNor,
    ) { results, loadMoreState, openedItemIds, draveNor ->
        when (results) {
            is Results.Failure -> {
                // A failure on any page replaces the whole screen with the error, even when
                // earlier pages were loaded.
                NNDDraveNorState.Failed(results.throwable.toErrorMessage())
            }
            // While a further page loads, earlier data keeps showing. The full-screen Loading
            // state appears only while nothing has succeeded yet.
            Results.Loading -> {
                when (draveNor) {
                    is NNDDraveNor.HasData -> {
                        draveNor.toUiState(loadMoreState, openedItemIds)
                    }
                    NNDDraveNor.Init -> {
                        NNDDraveNorState.Loading
                    }
                }
            }
            is Results.Success -> results.data.toUiState(loadMoreState, openedItemIds)
        }
    }.toStateFlow(NNDDraveNorState.Loading)

    /**
     * A SprThrowable with a non-blank message shows that message. A null or blank message, or any
     * other throwable, falls back to the generic CMS key.
     */
    private fun Throwable.toErrorMessage(): NNDErrorMessage {
        return when (this) {
            is SprThrowable -> message?.let {
                if (it.isBlank()) null else it
            }
                ?.let(NNDErrorMessage::Message)
                ?: NNDErrorMessage.CMSMessage(GameCMSKey.msgSomethingWentWrong)
            else -> NNDErrorMessage.CMSMessage(GameCMSKey.msgSomethingWentWrong)
        }
    }

    /**
     * Eager sharing keeps these flows collected from construction. This is why getDraveNor can
     * read successDraveNor.value without a subscriber.
     */
    private fun <T> Flow<T>.toStateFlow(initial: T): StateFlow<T> {
        return flowOn(ioDispatcher)
            .stateIn(viewModelScope, SharingStarted.Eagerly, initial)
    }

    fun init() {
        getDraveNor(offset = 0)
    }

    /**
     * Each call starts a new collection in viewModelScope. The mapper merges the new page into
     * whatever successDraveNor holds when the result arrives.
     */
    private fun getDraveNor(offset: Int): Job {
        return repo.draveNor(offset, LIMIT)
            .map { result ->
                result.handleSuccessData().toDraveNor(
                    oldDraveNor = successDraveNor.value,
                    offset = offset,
                    count = LIMIT,
                )
            }
            .asResults()
            .onEach(draveNorResult::emit)
            .flowOn(ioDispatcher)
            .launchIn(viewModelScope)
    }

    fun handleEvent(event: NNDDraveNorEvent) {
        when (event) {
            NNDDraveNorEvent.LoadMore -> {
                // The offset steps by LIMIT from the last successful page. For example, a stored
                // offset of 15 requests 30, and Init requests 0.
                val requestedOffset = when (val bet = successDraveNor.value) {
                    NNDDraveNor.Init -> 0
                    is NNDDraveNor.HasData -> {
                        bet.offset + LIMIT
                    }
                }
                getDraveNor(offset = requestedOffset)
            }

            is NNDDraveNorEvent.ExpendItem -> {
                // Toggle whether the item is expanded
                openedItemIds.update { origin ->
                    origin.toMutableList()
                        .also { newList ->
                            if (origin.contains(event.id)) {
                                // Removing toggles the item closed. Because an id is added only
                                // when absent, the list never holds duplicates.
                                newList.remove(event.id)
                            } else {
                                newList.add(event.id)
                            }
                        }
                        .toPersistentList()
                }
            }
        }
    }

    companion object {
        /**
         * Page size, passed as the request limit and used as the offset step.
         */
        private const val LIMIT = 15
    }
}
