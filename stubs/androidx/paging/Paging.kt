/*
 * Stand-in for AndroidX Paging 3 (androidx.paging, served by no registry here): a small working pager with the called
 * members. Pager(...).flow gives one PagingData per generation; it loads the first page, then the next (or previous)
 * page when an item within prefetchDistance of the loaded end is read, and reports refresh/prepend/append states.
 */
package androidx.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * maxSize and jumpThreshold are stored but never read, so no pages are ever dropped. This stub
 * also lacks the Paging 3 checks that reject a config such as placeholders off with a
 * prefetchDistance of 0.
 */
class PagingConfig @JvmOverloads constructor(
    val pageSize: Int,
    val prefetchDistance: Int = pageSize,
    val enablePlaceholders: Boolean = true,
    val initialLoadSize: Int = pageSize * 3,
    val maxSize: Int = Int.MAX_VALUE,
    val jumpThreshold: Int = Int.MIN_VALUE,
)

sealed class LoadState(val endOfPaginationReached: Boolean) {
    class NotLoading(endOfPaginationReached: Boolean) : LoadState(endOfPaginationReached) {
        override fun equals(other: Any?) = other is NotLoading && other.endOfPaginationReached == endOfPaginationReached
        override fun hashCode() = endOfPaginationReached.hashCode()
        override fun toString() = "NotLoading(endOfPaginationReached=$endOfPaginationReached)"
    }

    object Loading : LoadState(false) {
        override fun toString() = "Loading"
    }

    /**
     * Error does not override equals here, so two errors holding the same throwable are not equal.
     * In Paging 3 they are equal.
     */
    class Error(val error: Throwable) : LoadState(false) {
        override fun toString() = "Error(error=$error)"
    }
}

data class CombinedLoadStates(val refresh: LoadState, val prepend: LoadState, val append: LoadState)

abstract class PagingSource<Key : Any, Value : Any> {
    sealed class LoadParams<Key : Any>(val loadSize: Int, val placeholdersEnabled: Boolean) {
        abstract val key: Key?

        class Refresh<Key : Any>(override val key: Key?, loadSize: Int, placeholdersEnabled: Boolean) :
            LoadParams<Key>(loadSize, placeholdersEnabled)

        class Append<Key : Any>(override val key: Key, loadSize: Int, placeholdersEnabled: Boolean) :
            LoadParams<Key>(loadSize, placeholdersEnabled)

        class Prepend<Key : Any>(override val key: Key, loadSize: Int, placeholdersEnabled: Boolean) :
            LoadParams<Key>(loadSize, placeholdersEnabled)
    }

    sealed class LoadResult<Key : Any, Value : Any> {
        data class Error<Key : Any, Value : Any>(val throwable: Throwable) : LoadResult<Key, Value>()

        class Invalid<Key : Any, Value : Any> : LoadResult<Key, Value>()

        data class Page<Key : Any, Value : Any>(val data: List<Value>, val prevKey: Key?, val nextKey: Key?) :
            LoadResult<Key, Value>()
    }

    private val callbacks = mutableListOf<() -> Unit>()

    @Volatile
    var invalid: Boolean = false
        private set

    abstract suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value>

    abstract fun getRefreshKey(state: PagingState<Key, Value>): Key?

    fun invalidate() {
        if (invalid) return
        invalid = true
        synchronized(callbacks) { callbacks.toList() }.forEach { it() }
    }

    fun registerInvalidatedCallback(onInvalidatedCallback: () -> Unit) {
        synchronized(callbacks) { callbacks.add(onInvalidatedCallback) }
    }
}

class PagingState<Key : Any, Value : Any>(
    val pages: List<PagingSource.LoadResult.Page<Key, Value>>,
    val anchorPosition: Int?,
    val config: PagingConfig,
) {
    /** The loaded page that holds (or is nearest to) the item at this position. */
    fun closestPageToPosition(anchorPosition: Int): PagingSource.LoadResult.Page<Key, Value>? {
        var start = 0
        for (page in pages) {
            if (anchorPosition < start + page.data.size) return page
            start += page.data.size
        }
        return pages.lastOrNull()
    }
}

/** What a PagingData shows: its items, load states, and the way to ask for more. */
internal interface PageSnapshot<T : Any> {
    val items: StateFlow<List<T>>
    val loadStates: StateFlow<CombinedLoadStates>
    fun accessed(index: Int)
    fun retry()
    fun refresh()
    fun onChange(listener: () -> Unit) {}
}

class PagingData<T : Any> internal constructor(internal val snapshot: PageSnapshot<T>) {
    companion object {
        private val done = CombinedLoadStates(LoadState.NotLoading(false), LoadState.NotLoading(true), LoadState.NotLoading(true))

        fun <T : Any> from(data: List<T>): PagingData<T> = PagingData(object : PageSnapshot<T> {
            override val items = MutableStateFlow(data)
            override val loadStates = MutableStateFlow(done)
            override fun accessed(index: Int) {}
            override fun retry() {}
            override fun refresh() {}
        })

        fun <T : Any> empty(): PagingData<T> = from(emptyList())
    }
}

/** Keeps the items that pass the predicate; reads and loads still go through the full list. */
fun <T : Any> PagingData<T>.filter(predicate: (T) -> Boolean): PagingData<T> =
    PagingData(DerivedSnapshot(snapshot) { list -> list.indices.filter { predicate(list[it]) }.let { kept -> kept.map { list[it] } to kept } })

/**
 * The transform here is a plain function, not the suspend function that Paging 3 takes.
 */
fun <T : Any, R : Any> PagingData<T>.map(transform: (T) -> R): PagingData<R> =
    PagingData(DerivedSnapshot(snapshot) { list -> list.map(transform) to list.indices.toList() })

/** A view of an upstream snapshot's list (filtered or mapped); kept[i] is the upstream index of item i. */
private class DerivedSnapshot<T : Any, R : Any>(
    private val upstream: PageSnapshot<T>,
    private val compute: (List<T>) -> Pair<List<R>, List<Int>>,
) : PageSnapshot<R> {
    private val listeners = mutableListOf<() -> Unit>()
    private var kept: List<Int> = emptyList()
    override val items = MutableStateFlow<List<R>>(emptyList())
    override val loadStates: StateFlow<CombinedLoadStates> get() = upstream.loadStates

    init {
        recompute()
        upstream.onChange {
            recompute()
            synchronized(listeners) { listeners.toList() }.forEach { it() }
        }
    }

    private fun recompute() {
        val (list, indices) = compute(upstream.items.value)
        kept = indices
        items.value = list
    }

    override fun accessed(index: Int) = upstream.accessed(kept.getOrNull(index) ?: (upstream.items.value.size - 1))
    override fun retry() = upstream.retry()
    override fun refresh() = upstream.refresh()
    override fun onChange(listener: () -> Unit) { synchronized(listeners) { listeners.add(listener) } }
}

/** Caches the latest PagingData in the scope, so later collectors (a new screen) get the pages already loaded. */
fun <T : Any> Flow<PagingData<T>>.cachedIn(scope: CoroutineScope): Flow<PagingData<T>> =
    shareIn(scope, SharingStarted.Lazily, 1)

class Pager<Key : Any, Value : Any> @JvmOverloads constructor(
    private val config: PagingConfig,
    private val initialKey: Key? = null,
    private val pagingSourceFactory: () -> PagingSource<Key, Value>,
) {
    // Each collection sends one PagingData, and a refresh or invalidation reloads into that same
    // loader. Paging 3 emits a new PagingData for each generation.
    val flow: Flow<PagingData<Value>> = channelFlow {
        val loader = PageLoader(config, initialKey, pagingSourceFactory, this)
        send(PagingData(loader))
        loader.refresh()
        awaitClose { loader.close() }
    }
}

/** Loads pages of one PagingSource (a new one after invalidation) into one list. */
internal class PageLoader<Key : Any, Value : Any>(
    private val config: PagingConfig,
    private val initialKey: Key?,
    private val factory: () -> PagingSource<Key, Value>,
    private val scope: CoroutineScope,
) : PageSnapshot<Value> {
    private val pages = mutableListOf<PagingSource.LoadResult.Page<Key, Value>>()
    private val listeners = mutableListOf<() -> Unit>()
    private var source: PagingSource<Key, Value>? = null
    private var job: Job? = null
    private var failed: (() -> Unit)? = null
    private var lastAccessed: Int? = null
    override val items = MutableStateFlow<List<Value>>(emptyList())
    override val loadStates = MutableStateFlow(
        CombinedLoadStates(LoadState.Loading, LoadState.NotLoading(false), LoadState.NotLoading(false)),
    )

    override fun onChange(listener: () -> Unit) { synchronized(listeners) { listeners.add(listener) } }

    private fun publish() {
        items.value = synchronized(pages) { pages.flatMap { it.data } }
        synchronized(listeners) { listeners.toList() }.forEach { it() }
    }

    override fun refresh() {
        val key = source?.let { old ->
            old.getRefreshKey(PagingState(synchronized(pages) { pages.toList() }, lastAccessed, config))
        } ?: initialKey
        job?.cancel()
        // The old source is not invalidated when this one replaces it. Paging 3 invalidates the
        // previous PagingSource when it creates a new one.
        val fresh = factory()
        fresh.registerInvalidatedCallback { if (source === fresh) refresh() }
        source = fresh
        synchronized(pages) { pages.clear() }
        run(LoadType.REFRESH) { fresh.load(PagingSource.LoadParams.Refresh(key, config.initialLoadSize, config.enablePlaceholders)) }
    }

    override fun accessed(index: Int) {
        lastAccessed = index
        // While any load runs, an access only records lastAccessed, and nothing starts another
        // load once that load ends. Paging 3 runs prepend and append separately and checks the
        // latest access again after each load.
        if (job?.isActive == true) return
        val states = loadStates.value
        val (first, last) = synchronized(pages) { pages.firstOrNull() to pages.lastOrNull() }
        val size = items.value.size
        val src = source ?: return
        if (index >= size - 1 - config.prefetchDistance && states.append is LoadState.NotLoading && !states.append.endOfPaginationReached) {
            val key = last?.nextKey ?: return
            run(LoadType.APPEND) { src.load(PagingSource.LoadParams.Append(key, config.pageSize, config.enablePlaceholders)) }
        } else if (index <= config.prefetchDistance && states.prepend is LoadState.NotLoading && !states.prepend.endOfPaginationReached) {
            val key = first?.prevKey ?: return
            run(LoadType.PREPEND) { src.load(PagingSource.LoadParams.Prepend(key, config.pageSize, config.enablePlaceholders)) }
        }
    }

    override fun retry() {
        failed?.let { failed = null; it() }
    }

    fun close() {
        job?.cancel()
    }

    private enum class LoadType { REFRESH, PREPEND, APPEND }

    private fun state(type: LoadType, state: LoadState) {
        val s = loadStates.value
        loadStates.value = when (type) {
            LoadType.REFRESH -> s.copy(refresh = state)
            LoadType.PREPEND -> s.copy(prepend = state)
            LoadType.APPEND -> s.copy(append = state)
        }
    }

    private fun run(type: LoadType, load: suspend () -> PagingSource.LoadResult<Key, Value>) {
        state(type, LoadState.Loading)
        val src = source
        job = scope.launch {
            when (val result = load()) {
                is PagingSource.LoadResult.Page -> {
                    if (src !== source) return@launch
                    synchronized(pages) { if (type == LoadType.PREPEND) pages.add(0, result) else pages.add(result) }
                    publish()
                    if (type == LoadType.REFRESH) {
                        loadStates.value = CombinedLoadStates(
                            LoadState.NotLoading(false),
                            LoadState.NotLoading(result.prevKey == null),
                            LoadState.NotLoading(result.nextKey == null),
                        )
                    } else {
                        state(type, LoadState.NotLoading(if (type == LoadType.APPEND) result.nextKey == null else result.prevKey == null))
                    }
                }
                is PagingSource.LoadResult.Error -> {
                    failed = { run(type, load) }
                    state(type, LoadState.Error(result.throwable))
                }
                is PagingSource.LoadResult.Invalid -> src?.invalidate()
            }
        }
    }
}

/** The items shown now, with the count of placeholders around them. */
class ItemSnapshotList<T>(
    val placeholdersBefore: Int,
    val placeholdersAfter: Int,
    val items: List<T>,
) : AbstractList<T?>() {
    override val size: Int get() = placeholdersBefore + items.size + placeholdersAfter

    override fun get(index: Int): T? = when {
        index < placeholdersBefore -> null
        index < placeholdersBefore + items.size -> items[index - placeholdersBefore]
        index < size -> null
        else -> throw IndexOutOfBoundsException("$index of $size")
    }
}

/** Follows a PagingData's items and load states in a scope (used by the adapters and LazyPagingItems). */
internal class PagingPresenter<T : Any>(private val onItems: (List<T>) -> Unit, private val onStates: (CombinedLoadStates) -> Unit) {
    var snapshot: PageSnapshot<T>? = null
        private set

    suspend fun collectFrom(data: PagingData<T>) {
        snapshot = data.snapshot
        kotlinx.coroutines.coroutineScope {
            launch { data.snapshot.loadStates.collect { onStates(it) } }
            data.snapshot.items.collect { onItems(it) }
        }
    }

}

