/*
 * Creating the view model loads the tag's first page with an empty cursor. Each page is appended
 * to one list. The state then becomes Empty, or Success with a copy of the list and a has-more
 * flag, or Error with the message. The loading flag drops any call made while a request runs.
 * Navigation events go out through a shared flow.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dorrimex.android.sportynews.data.ArticleItem
import domain.NewsRepositoryImpl
import event.NewsEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import state.UiState

/** The articles of one tag, page by page, and the screen's navigation events. */
class NewsViewModel(private val repository: NewsRepositoryImpl, private val tagName: String) : ViewModel() {

    private val uiState = MutableStateFlow<UiState>(UiState.Loading)
    val state: StateFlow<UiState> = uiState

    /**
     * The one spare slot lets tryEmit succeed without suspending while a collector is slow. With
     * no collector, the event is dropped because nothing is replayed.
     */
    private val uiEvents = MutableSharedFlow<NewsEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<NewsEvent> = uiEvents

    private val articles = mutableListOf<ArticleItem>()
    private var nextCursor = ""
    private var loading = false

    init {
        load()
    }

    /** The next page, when there is one and none is on its way. */
    fun loadMore() {
        // An empty cursor means the last page has arrived, or that the first page has not yet
        // succeeded, so nothing is requested.
        if (nextCursor.isNotEmpty()) load()
    }

    fun retry() {
        uiState.value = UiState.Loading
        load()
    }

    fun onArticleClick(article: ArticleItem) {
        uiEvents.tryEmit(NewsEvent.OpenArticle(article.id, article.type))
    }

    fun onBack() {
        uiEvents.tryEmit(NewsEvent.Back)
    }

    fun onClose() {
        uiEvents.tryEmit(NewsEvent.Close)
    }

    private fun load() {
        if (loading) return
        loading = true
        viewModelScope.launch {
            try {
                val page = repository.loadTagNews(tagName, nextCursor)
                articles += page.articleList.orEmpty()
                // Clearing the cursor when there is no next page both stops loadMore and turns the
                // has-more flag false.
                nextCursor = if (page.hasNextPage) page.nextCursor.orEmpty() else ""
                uiState.value = if (articles.isEmpty()) UiState.Empty else UiState.Success(articles.toList(), nextCursor.isNotEmpty())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                uiState.value = UiState.Error(e.message)
            } finally {
                // Clearing the flag in finally keeps an error or a cancellation from blocking
                // later loads.
                loading = false
            }
        }
    }
}

class NewsViewModelFactory(private val repository: NewsRepositoryImpl, private val tagName: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = NewsViewModel(repository, tagName) as T
}
