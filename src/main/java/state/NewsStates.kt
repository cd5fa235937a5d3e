package state

import com.dorrimex.android.sportynews.data.ArticleDetailItem
import com.dorrimex.android.sportynews.data.CategoryList
import com.dorrimex.android.sportynews.data.SubArticleList

/** The news categories of a list screen; Loading until the first answer. */
sealed class CategoryState {
    object Loading : CategoryState()
    data class Success(val data: CategoryList) : CategoryState()
    object Empty : CategoryState()
    object Error : CategoryState()
}

/** The last page of articles loaded for the selected category. */
sealed class ArticleListState {
    data class Success(val data: SubArticleList) : ArticleListState()
    object Empty : ArticleListState()
    object Error : ArticleListState()
}

/** One article for a detail screen. */
sealed class ArticleState {
    data class Success(val article: ArticleDetailItem) : ArticleState()
    object NotFound : ArticleState()
    object Error : ArticleState()
}
