/*
 * Stand-in for AndroidX Paging 2 (androidx.paging: DataSource, PagedList, LivePagedListBuilder, PagedListAdapter;
 * served by no registry here): a small working version of the called members. A PagedList holds the pages a
 * DataSource delivered; reading an item within prefetchDistance of the end asks the source for the next page.
 */
package androidx.paging

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.Executor
import java.util.concurrent.Executors

abstract class DataSource<Key, Value> {
    private val callbacks = mutableListOf<InvalidatedCallback>()

    @Volatile
    var isInvalid: Boolean = false
        private set

    fun interface InvalidatedCallback {
        fun onInvalidated()
    }

    abstract class Factory<Key, Value> {
        abstract fun create(): DataSource<Key, Value>
    }

    open fun invalidate() {
        if (isInvalid) return
        isInvalid = true
        synchronized(callbacks) { callbacks.toList() }.forEach { it.onInvalidated() }
    }

    fun addInvalidatedCallback(onInvalidatedCallback: InvalidatedCallback) {
        synchronized(callbacks) { callbacks.add(onInvalidatedCallback) }
    }

    /** Loads the first page into the list, then later pages when the list asks (see PagedList.loadAround). */
    internal abstract fun start(list: PagedList<Value>)

    internal abstract fun loadMore(list: PagedList<Value>)
}

abstract class PageKeyedDataSource<Key, Value> : DataSource<Key, Value>() {
    open class LoadInitialParams<Key>(@JvmField val requestedLoadSize: Int, @JvmField val placeholdersEnabled: Boolean)

    open class LoadParams<Key>(@JvmField val key: Key, @JvmField val requestedLoadSize: Int)

    abstract class LoadInitialCallback<Key, Value> {
        abstract fun onResult(data: List<Value>, previousPageKey: Key?, nextPageKey: Key?)
    }

    abstract class LoadCallback<Key, Value> {
        abstract fun onResult(data: List<Value>, adjacentPageKey: Key?)
    }

    abstract fun loadInitial(params: LoadInitialParams<Key>, callback: LoadInitialCallback<Key, Value>)

    abstract fun loadBefore(params: LoadParams<Key>, callback: LoadCallback<Key, Value>)

    abstract fun loadAfter(params: LoadParams<Key>, callback: LoadCallback<Key, Value>)

    @Volatile
    private var nextKey: Key? = null

    /**
     * This stub never calls loadBefore and drops previousPageKey, so a list only grows at its end.
     * AndroidX Paging 2 also loads earlier pages when items near the start are read.
     */
    override fun start(list: PagedList<Value>) {
        loadInitial(LoadInitialParams<Key>(list.config.initialLoadSizeHint, list.config.enablePlaceholders),
            object : LoadInitialCallback<Key, Value>() {
                override fun onResult(data: List<Value>, previousPageKey: Key?, nextPageKey: Key?) {
                    nextKey = nextPageKey
                    list.deliver(data, nextPageKey == null)
                }
            })
    }

    override fun loadMore(list: PagedList<Value>) {
        val key = nextKey ?: return list.deliver(emptyList(), true)
        loadAfter(LoadParams<Key>(key, list.config.pageSize), object : LoadCallback<Key, Value>() {
            override fun onResult(data: List<Value>, adjacentPageKey: Key?) {
                nextKey = adjacentPageKey
                list.deliver(data, adjacentPageKey == null)
            }
        })
    }
}

abstract class PositionalDataSource<T> : DataSource<Int, T>() {
    open class LoadInitialParams(
        @JvmField val requestedStartPosition: Int,
        @JvmField val requestedLoadSize: Int,
        @JvmField val pageSize: Int,
        @JvmField val placeholdersEnabled: Boolean,
    )

    open class LoadRangeParams(@JvmField val startPosition: Int, @JvmField val loadSize: Int)

    abstract class LoadInitialCallback<T> {
        abstract fun onResult(data: List<T>, position: Int, totalCount: Int)
    }

    abstract class LoadRangeCallback<T> {
        abstract fun onResult(data: List<T>)
    }

    abstract fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<T>)

    abstract fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<T>)

    @Volatile
    private var total = 0

    override fun start(list: PagedList<T>) {
        val config = list.config
        loadInitial(LoadInitialParams(0, config.initialLoadSizeHint, config.pageSize, config.enablePlaceholders),
            object : LoadInitialCallback<T>() {
                override fun onResult(data: List<T>, position: Int, totalCount: Int) {
                    total = totalCount
                    list.deliver(data, position + data.size >= totalCount)
                }
            })
    }

    override fun loadMore(list: PagedList<T>) {
        val start = list.size
        loadRange(LoadRangeParams(start, minOf(list.config.pageSize, total - start)), object : LoadRangeCallback<T>() {
            override fun onResult(data: List<T>) {
                list.deliver(data, start + data.size >= total)
            }
        })
    }
}

/** The items loaded so far from one DataSource (placeholders are not kept: the size grows as pages come). */
class PagedList<T> internal constructor(
    private val dataSource: DataSource<*, T>,
    val config: Config,
    private val notifyExecutor: Executor,
    private val fetchExecutor: Executor,
) : AbstractList<T>() {
    private val items = mutableListOf<T>()
    private val callbacks = mutableListOf<Callback>()
    private var building = true
    private var loading = true
    private var ended = false

    override val size: Int get() = items.size

    override fun get(index: Int): T = items[index]

    fun getDataSource(): DataSource<*, T> = dataSource

    val isDetached: Boolean get() = dataSource.isInvalid

    /** Asks for the next page when this index is within prefetchDistance of the loaded end. */
    fun loadAround(index: Int) {
        if (loading || ended || dataSource.isInvalid || index < items.size - config.prefetchDistance) return
        loading = true
        fetchExecutor.execute { dataSource.loadMore(this) }
    }

    // A page result: at build time (a synchronous first load) it is taken at once, else on the notify executor.
    internal fun deliver(data: List<T>, last: Boolean) {
        val apply = Runnable {
            val start = items.size
            items.addAll(data)
            ended = last
            loading = false
            if (data.isNotEmpty()) callbacks.toList().forEach { it.onInserted(start, data.size) }
        }
        if (building) apply.run() else notifyExecutor.execute(apply)
    }

    /**
     * In this stub the callback is held strongly and previousSnapshot is ignored. Paging 2 holds
     * the callback weakly and first sends it the changes made since that snapshot.
     */
    fun addWeakCallback(previousSnapshot: List<T>?, callback: Callback) {
        callbacks.add(callback)
    }

    fun removeWeakCallback(callback: Callback) {
        callbacks.remove(callback)
    }

    abstract class Callback {
        abstract fun onChanged(position: Int, count: Int)
        abstract fun onInserted(position: Int, count: Int)
        abstract fun onRemoved(position: Int, count: Int)
    }

    class Config internal constructor(
        @JvmField val pageSize: Int,
        @JvmField val prefetchDistance: Int,
        @JvmField val enablePlaceholders: Boolean,
        @JvmField val initialLoadSizeHint: Int,
    ) {
        class Builder {
            private var pageSize = -1
            private var prefetchDistance = -1
            private var enablePlaceholders = true
            private var initialLoadSizeHint = -1

            fun setPageSize(pageSize: Int) = apply { this.pageSize = pageSize }
            fun setPrefetchDistance(prefetchDistance: Int) = apply { this.prefetchDistance = prefetchDistance }
            fun setEnablePlaceholders(enablePlaceholders: Boolean) = apply { this.enablePlaceholders = enablePlaceholders }
            fun setInitialLoadSizeHint(initialLoadSizeHint: Int) = apply { this.initialLoadSizeHint = initialLoadSizeHint }

            fun build(): Config {
                require(pageSize >= 1) { "Page size must be a positive number" }
                return Config(pageSize, if (prefetchDistance < 0) pageSize else prefetchDistance, enablePlaceholders,
                    if (initialLoadSizeHint < 0) pageSize * 3 else initialLoadSizeHint)
            }
        }
    }

    class Builder<Key, Value>(private val dataSource: DataSource<Key, Value>, private val config: Config) {
        private var notifyExecutor: Executor = MainExecutor
        private var fetchExecutor: Executor = IoExecutor

        fun setNotifyExecutor(notifyExecutor: Executor) = apply { this.notifyExecutor = notifyExecutor }
        fun setFetchExecutor(fetchExecutor: Executor) = apply { this.fetchExecutor = fetchExecutor }

        /** Makes the list and asks for the first page (a source that answers at once fills it before this returns). */
        fun build(): PagedList<Value> {
            val list = PagedList(dataSource, config, notifyExecutor, fetchExecutor)
            dataSource.start(list)
            list.building = false
            return list
        }
    }

    internal object MainExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }

    internal object IoExecutor : Executor by Executors.newCachedThreadPool()
}

/** A LiveData of PagedLists: a new list from a new DataSource each time the current source is invalidated. */
class LivePagedListBuilder<Key, Value>(
    private val dataSourceFactory: DataSource.Factory<Key, Value>,
    private val config: PagedList.Config,
) {
    fun build(): LiveData<PagedList<Value>> = object : LiveData<PagedList<Value>>() {
        private var started = false

        override fun onActive() {
            if (!started) {
                started = true
                load()
            }
        }

        // The source and its first load start on whichever thread calls onActive, normally the
        // main thread. The library builds each PagedList on its fetch executor and posts the
        // result.
        private fun load() {
            val source = dataSourceFactory.create()
            source.addInvalidatedCallback { PagedList.MainExecutor.execute { load() } }
            value = PagedList.Builder(source, config).build()
        }
    }
}

/** A RecyclerView adapter over a PagedList; reading an item near the end loads the next page. */
abstract class PagedListAdapter<T, VH : RecyclerView.ViewHolder> protected constructor(
    @Suppress("unused") private val diffCallback: DiffUtil.ItemCallback<T>,
) : RecyclerView.Adapter<VH>() {
    private var list: PagedList<T>? = null
    private val callback = object : PagedList.Callback() {
        override fun onChanged(position: Int, count: Int) = notifyItemRangeChanged(position, count)
        override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position, count)
        override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position, count)
    }

    /**
     * Here submitList redraws everything with notifyDataSetChanged and never uses the diff
     * callback. The library's PagedListAdapter diffs the old and new lists in the background and
     * sends only the changes.
     */
    open fun submitList(pagedList: PagedList<T>?) {
        list?.removeWeakCallback(callback)
        list = pagedList
        pagedList?.addWeakCallback(null, callback)
        notifyDataSetChanged()
    }

    open val currentList: PagedList<T>? get() = list

    protected open fun getItem(position: Int): T? {
        val l = list ?: return null
        l.loadAround(position)
        return l.getOrNull(position)
    }

    override fun getItemCount(): Int = list?.size ?: 0
}
