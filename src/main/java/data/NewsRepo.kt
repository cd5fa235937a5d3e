/*
 * Forwards the tag name, cursor and page size to the news API unchanged and returns its response
 * as is.
 */
package data

import com.dorrimex.android.sportynews.data.SportyMediaApi
import com.dorrimex.android.sportynews.data.SubArticleList
import com.elnetia.android.data.BaseResponse

/** The news service's articles of one tag. */
class NewsRepo(private val api: SportyMediaApi) {
    suspend fun tagArticles(tagName: String, cursor: String, pageSize: Int): BaseResponse<SubArticleList> =
        api.getTagArticles(tagName, cursor, pageSize)
}
