/*
 * The three news calls share the helper at the end of this file, which launches on the caller's
 * scope and reports Loading, then Success with the whole BaseResponse or Error with the thrown
 * exception. Whether the response itself succeeded is not checked here and is left to the
 * callback.
 */
package usecase

import com.dorrimex.android.sportynews.data.ArticleDetailItem
import com.dorrimex.android.sportynews.data.CategoryList
import com.dorrimex.android.sportynews.data.SportyMediaApi
import com.dorrimex.android.sportynews.data.SubArticleList
import com.elnetia.android.data.BaseResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import v7.Resource2

/** News requests, each reported to its callback as Loading, then Success or Error. */
class SportyNewsUseCase(private val api: SportyMediaApi) {

    fun fetchCategories(scope: CoroutineScope, callback: (Resource2<BaseResponse<CategoryList>>) -> Unit) =
        request(scope, callback) { api.getCategories() }

    /** One page of a category; an empty cursor asks for the first page. */
    fun fetchArticles(
        scope: CoroutineScope,
        categoryId: String,
        nextCursor: String,
        pageSize: Int,
        callback: (Resource2<BaseResponse<SubArticleList>>) -> Unit,
    ) = request(scope, callback) { api.getArticles(categoryId, nextCursor, pageSize) }

    fun fetchArticle(scope: CoroutineScope, articleId: String, callback: (Resource2<BaseResponse<ArticleDetailItem>>) -> Unit) =
        request(scope, callback) { api.getArticle(articleId) }
}

/**
 * Both callbacks run inside the launched coroutine, on the scope's dispatcher, and a scope already
 * cancelled runs neither.
 */
internal fun <T> request(scope: CoroutineScope, callback: (Resource2<T>) -> Unit, call: suspend () -> T) {
    scope.launch {
        callback(Resource2.Loading)
        val result = try {
            Resource2.Success(call())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Resource2.Error(e)
        }
        callback(result)
    }
}
