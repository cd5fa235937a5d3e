package state

import com.dorrimex.android.sportynews.data.ArticleItem

/** The tag news screen: loading, the articles so far, none, or an error message. */
sealed class UiState {
    object Loading : UiState()
    data class Success(val articles: List<ArticleItem>, val hasNextPage: Boolean) : UiState()
    object Empty : UiState()
    data class Error(val message: String?) : UiState()
}
