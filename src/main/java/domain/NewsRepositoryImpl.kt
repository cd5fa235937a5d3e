package domain

import com.dorrimex.android.sportynews.data.SubArticleList
import data.NewsRepo

/** Pages of a tag's articles; an answer other than success is an error carrying the service's message. */
class NewsRepositoryImpl(private val repo: NewsRepo) {
    suspend fun loadTagNews(tagName: String, cursor: String): SubArticleList {
        val response = repo.tagArticles(tagName, cursor, PAGE_SIZE)
        if (!response.isSuccessful) throw IllegalStateException(response.message)
        return response.data ?: SubArticleList(null, false, emptyList(), null)
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
