/*
 * Loads a paged list from the repository, 15 rows per request, and keeps only the latest request
 * result in one mutable flow. From that result it derives the last successful data, a load-more
 * footer state and the screen state, all started eagerly in viewModelScope. Callers call init to
 * fetch offset 0, then send LoadMore to fetch the next page or ExpendItem to toggle a row's
 * expanded state. Each page is mapped together with the current successful data, so each page is
 * built with the rows already loaded.
 */
package com.velravio.beldanix.conponent.bethsitory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.common.business.repositories.Results
import com.velravio.common.business.repositories.SprThrowable
import com.velravio.common.business.repositories.asResults
import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.beldanix.RCCMSKey
import com.velravio.beldanix.data.repo.BeldaNixRepository
import com.velravio.beldanix.domain.data.RCDraveNor
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

internal class RCDraveNorViewModel(
    private val repo: BeldaNixRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel(),
    RCDraveNorMapper {
    companion object {
        private const val LIMIT = 15
    }

    /**
     * Starts as Loading, so the screen shows Loading until init is called and a response arrives.
     */
    private val draveNorResult = MutableStateFlow<Results<RCDraveNor.HasData>>(value = Results.Loading)

    /**
     * Drops Loading and Failure results, so this keeps the last successful data while a later page
     * loads or fails; it stays Init until the first success.
     */
    private val successDraveNor =
        draveNorResult
            .map { result ->
                return@map (result as? Results.Success)?.data
            }.filterNotNull()
            .toStateFlow(RCDraveNor.Init)

    private val loadMoreState =
        combine(
            draveNorResult,
            successDraveNor,
        ) { results, data ->
            when (data) {
                // No footer appears before any page has loaded.
                RCDraveNor.Init -> RCLoadMoreState.None
                is RCDraveNor.HasData -> {
                    when (results) {
                        is Results.Loading -> RCLoadMoreState.Loading
                        is Results.Failure -> RCLoadMoreState.Enable
                        is Results.Success -> {
                            // For example, data marked as ended hides the footer; otherwise more
                            // pages can be requested.
                            return@combine if (data.isEnded) {
                                RCLoadMoreState.None
                            } else {
                                RCLoadMoreState.Enable
                            }
                        }
                    }
                }
            }
        }.toStateFlow(RCLoadMoreState.None)

    /**
     * Ids of expanded rows; the toggle in handleEvent keeps each id at most once.
     */
    private val openedItemIds = MutableStateFlow<PersistentList<Int>>(value = persistentListOf())

    val state =
        combine(
            draveNorResult,
            loadMoreState,
            openedItemIds,
            successDraveNor,
        ) { results, loadMore, openedIds, data ->
            when (results) {
                is Results.Failure -> {
                    // A failed later page keeps the rows already shown; only a failed first page
                    // shows the error state.
                    when (data) {
                        is RCDraveNor.HasData -> data.toUiState(loadMore, openedIds)
                        // The message comes from toErrorMessage.
                        RCDraveNor.Init -> RCDraveNorState.Failed(message = results.throwable.toErrorMessage())
                    }
                }

                Results.Loading -> {
                    when (data) {
                        is RCDraveNor.HasData -> data.toUiState(loadMore, openedIds)
                        RCDraveNor.Init -> RCDraveNorState.Loading
                    }
                }

                is Results.Success -> results.data.toUiState(loadMore, openedIds)
            }
        }.toStateFlow(RCDraveNorState.Loading)

    /**
     * A SprThrowable with a non-blank message shows that text; a null or blank message, or any
     * other throwable, falls back to the generic something-went-wrong CMS key.
     */
    private fun Throwable.toErrorMessage() =
        if (this is SprThrowable) {
            message.orEmpty().ifBlank { null }?.let { getErrMsg ->
                RCErrorMessage.Message(
                    message = getErrMsg,
                )
            }
        } else {
            null
        } ?: RCErrorMessage.CMSMessage(RCCMSKey.errorSomethingWentWrong)

    /**
     * Each call starts a new collection in viewModelScope; earlier ones are not cancelled, so
     * repeated calls can run at once and each emits into draveNorResult.
     */
    private fun getDraveNor(offset: Int) =
        repo
            .draveNor(offset, LIMIT)
            .map { dto ->
                dto.handleSuccessData().toDraveNor(successDraveNor.value, offset, LIMIT)
            }.asResults()
            .onEach { results ->
                draveNorResult.emit(results)
            }.flowOn(ioDispatcher)
            .launchIn(viewModelScope)

    /**
     * Eager start makes each derived flow collect from construction, so its value is current even
     * with no collectors; the initial value holds until upstream emits.
     */
    private fun <T> Flow<T>.toStateFlow(initial: T) =
        flowOn(ioDispatcher)
            .stateIn(
                scope = viewModelScope,
                initialValue = initial,
                started = SharingStarted.Eagerly,
            )

    fun handleEvent(event: RCDraveNorEvent) {
        when (event) {
            RCDraveNorEvent.LoadMore -> {
                // The next offset is the stored offset plus LIMIT: if the last page was at 15, the
                // request uses 30. With no data yet, it uses 0.
                when (val value = successDraveNor.value) {
                    is RCDraveNor.HasData -> value.offset + LIMIT
                    RCDraveNor.Init -> 0
                }.let(::getDraveNor)
            }

            is RCDraveNorEvent.ExpendItem -> {
                // An id already in the list is removed and any other id is appended, so the same
                // event alternately expands and collapses a row.
                openedItemIds.update { toPersistentList ->
                    toPersistentList.toMutableList().apply {
                        // check if this ui had opened
                        if (toPersistentList.contains(event.id)) {
                            // close it
                            remove(event.id)
                        } else {
                            // else open it
                            add(event.id)
                        }
                    }.toPersistentList()
                }
            }
        }
    }

    /**
     * Calling this again starts another offset-0 request alongside any that are still running.
     */
    fun init() {
        getDraveNor(0)
    }
}
