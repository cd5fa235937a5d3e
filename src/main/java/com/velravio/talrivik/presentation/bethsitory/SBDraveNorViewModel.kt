/*
 * Drives a paged list screen: each repository fetch is wrapped as a Results and pushed into
 * draveNorResult, from which the last successful data, the load-more state and the UI state are
 * derived. init must be called to start the first fetch, and LoadMore fetches again using an id
 * from the held data. Expanded rows are kept as a separate set of ids, so fetches do not reset
 * them.
 */
package com.velravio.talrivik.presentation.bethsitory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.common.business.repositories.Results
import com.velravio.common.business.repositories.SprThrowable
import com.velravio.common.business.repositories.asResults
import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.talrivik.SBCMSKey
import com.velravio.talrivik.data.repo.TalriVikRepository
import com.velravio.talrivik.domain.data.SBDraveNor
import com.velravio.talrivik.presentation.mapper.SBDraveNorMapper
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

internal class SBDraveNorViewModel(
    private val repo: TalriVikRepository,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {
    fun init() {
        getDraveNor(null)
    }

    private val draveNorResult = MutableStateFlow<Results<SBDraveNor.HasData>>(Results.Loading)

    /**
     * Keeps the latest successful data: Loading and Failure map to null and are dropped, so
     * earlier data stays available while a new page loads or after it fails.
     */
    private val successDraveNor: StateFlow<SBDraveNor> = draveNorResult.map {
        when (it) {
            is Results.Failure -> null
            Results.Loading -> null
            is Results.Success -> it.data
        }
    }.filterNotNull().toStateFlow(SBDraveNor.Init)
    /**
     * Property initializers run top to bottom, so this and state must stay below successDraveNor;
     * declared above it, combine would receive an uninitialized property.
     */
    private val loadMoreState =
        combine(draveNorResult, successDraveNor) { results, history ->
            when (history) {
                SBDraveNor.Init -> SBLoadMoreState.None
                is SBDraveNor.HasData -> when (results) {
                    is Results.Failure -> SBLoadMoreState.None

                    Results.Loading -> SBLoadMoreState.Loading

                    is Results.Success -> if (history.isEnded) SBLoadMoreState.None else SBLoadMoreState.Enable
                }
            }
        }.toStateFlow(SBLoadMoreState.None)

    /**
     * Each call launches a new collection, and the mapper receives the currently held successful
     * data together with the new response.
     */
    private fun getDraveNor(id: Int?): Job = repo.draveNor(id).map {
        with(SBDraveNorMapper) { it.handleSuccessData().toDraveNor(successDraveNor.value) }
    }.asResults().onEach {
        draveNorResult.emit(it)
    }.flowOn(ioDispatcher).launchIn(viewModelScope)

    private val openedItemIds = MutableStateFlow(persistentListOf<Int>())
    val state: StateFlow<SBDraveNorState> = combine(
        draveNorResult, loadMoreState, openedItemIds, successDraveNor
    ) { results, state, ids, history ->
        when (results) {
            is Results.Failure -> SBDraveNorState.Failed(errorMessage = results.throwable.toErrorMessage())
            // While a further page loads, held data stays on screen with the load-more indicator,
            // and only the first load shows the full Loading state; a failure replaces the screen
            // even when data is held.
            Results.Loading -> when (history) {
                is SBDraveNor.HasData -> with(SBDraveNorMapper) { history.toUiState(state, ids) }
                SBDraveNor.Init -> SBDraveNorState.Loading
            }

            is Results.Success -> with(SBDraveNorMapper) { results.data.toUiState(state, ids) }
        }
    }.toStateFlow(SBDraveNorState.Loading)

    fun handleEvent(event: SBDraveNorEvent) {
        when (event) {
            is SBDraveNorEvent.ExpendItem -> openedItemIds.update {
                it.toMutableList().apply {
                    if (it.contains(event.id)) {
                        remove(event.id)
                    } else {
                        add(event.id)
                    }
                }.toPersistentList()
            }

            // The id of the first held item is sent; an empty list yields null, the same argument
            // init uses, and before any success 0 is sent.
            SBDraveNorEvent.LoadMore -> getDraveNor(
                when (val value = successDraveNor.value) {
                    is SBDraveNor.HasData -> value.list.firstOrNull()?.id
                    SBDraveNor.Init -> 0
                }
            )
        }
    }

    /**
     * A SprThrowable with a non-blank message shows that message; every other case falls back to
     * the generic CMS error key.
     */
    private fun Throwable.toErrorMessage() =
        when (this) {
            is SprThrowable -> message.takeUnless { it.isNullOrBlank() }?.let {
                SBErrorMessage.Message(message = it)
            }

            else -> null
        } ?: SBErrorMessage.CMSMessage(SBCMSKey.errorSomethingWentWrong)

    /**
     * Eagerly starts collecting at construction, so value is kept current even before the UI
     * subscribes.
     */
    private fun <T> Flow<T>.toStateFlow(initial: T) = flowOn(ioDispatcher).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = initial
    )
}
