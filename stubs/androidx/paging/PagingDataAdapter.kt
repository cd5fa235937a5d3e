/*
 * Stand-in for AndroidX Paging 3's PagingDataAdapter (androidx.paging, served by no registry here): a RecyclerView
 * adapter over the items of submitted PagingData; reading an item near the loaded end loads the next page.
 */
package androidx.paging

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder> @JvmOverloads constructor(
    @Suppress("unused") private val diffCallback: DiffUtil.ItemCallback<T>,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    @Suppress("unused") private val workerDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : RecyclerView.Adapter<VH>() {
    private var items: List<T> = emptyList()
    private var states = CombinedLoadStates(LoadState.NotLoading(false), LoadState.NotLoading(false), LoadState.NotLoading(false))
    private val loadStateListeners = mutableListOf<(CombinedLoadStates) -> Unit>()
    /**
     * The diff callback and worker dispatcher go unused: each new item list replaces the old one
     * through notifyDataSetChanged, whereas the AndroidX adapter diffs the lists with the callback
     * on the worker dispatcher and sends item-range updates.
     */
    private val presenter = PagingPresenter<T>(
        onItems = { list ->
            items = list
            notifyDataSetChanged()
            loadStateListeners.toList().forEach { it(states) }
        },
        onStates = { s ->
            states = s
            loadStateListeners.toList().forEach { it(s) }
        },
    )

    /** Shows this PagingData until the next one is submitted (suspends while it is shown). */
    suspend fun submitData(pagingData: PagingData<T>) = withContext(mainDispatcher) { presenter.collectFrom(pagingData) }

    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<T>) {
        lifecycle.coroutineScope.launch { submitData(pagingData) }
    }

    protected fun getItem(position: Int): T? {
        presenter.snapshot?.accessed(position)
        return items.getOrNull(position)
    }

    fun peek(index: Int): T? = items.getOrNull(index)

    fun snapshot(): ItemSnapshotList<T> = ItemSnapshotList(0, 0, items)

    override fun getItemCount(): Int = items.size

    fun retry() {
        presenter.snapshot?.retry()
    }

    fun refresh() {
        presenter.snapshot?.refresh()
    }

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        loadStateListeners.add(listener)
        listener(states)
    }

    fun removeLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        loadStateListeners.remove(listener)
    }
}
