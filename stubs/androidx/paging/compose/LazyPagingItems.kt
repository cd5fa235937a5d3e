/*
 * Stand-in for AndroidX Paging Compose (androidx.paging.compose, served by no registry here): the items of a
 * Flow<PagingData> as Compose state; reading an item near the loaded end loads the next page.
 */
package androidx.paging.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.paging.CombinedLoadStates
import androidx.paging.ItemSnapshotList
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingPresenter
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

class LazyPagingItems<T : Any> internal constructor(private val flow: Flow<PagingData<T>>) {
    var itemSnapshotList by mutableStateOf(ItemSnapshotList<T>(0, 0, emptyList()))
        private set

    var loadState by mutableStateOf(
        CombinedLoadStates(LoadState.Loading, LoadState.NotLoading(false), LoadState.NotLoading(false)),
    )
        private set

    /**
     * Each list built here says zero placeholders before and after the loaded items, unlike Paging
     * Compose, whose snapshot counts the placeholders the PagingData reports.
     */
    private val presenter = PagingPresenter<T>(
        onItems = { itemSnapshotList = ItemSnapshotList(0, 0, it) },
        onStates = { loadState = it },
    )

    val itemCount: Int get() = itemSnapshotList.size

    operator fun get(index: Int): T? {
        presenter.snapshot?.accessed(index)
        return itemSnapshotList[index]
    }

    fun peek(index: Int): T? = itemSnapshotList[index]

    fun retry() {
        presenter.snapshot?.retry()
    }

    fun refresh() {
        presenter.snapshot?.refresh()
    }

    internal suspend fun collectPagingData() {
        flow.collectLatest { presenter.collectFrom(it) }
    }
}

@Composable
fun <T : Any> Flow<PagingData<T>>.collectAsLazyPagingItems(
    context: CoroutineContext = EmptyCoroutineContext,
): LazyPagingItems<T> {
    val items = remember(this) { LazyPagingItems(this) }
    LaunchedEffect(items) {
        if (context == EmptyCoroutineContext) items.collectPagingData() else withContext(context) { items.collectPagingData() }
    }
    return items
}
