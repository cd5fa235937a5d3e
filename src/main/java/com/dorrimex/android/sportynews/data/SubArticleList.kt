/*
 * Holds one page of articles, plus the cursor and flag used to request the next page.
 */
package com.dorrimex.android.sportynews.data

import androidx.annotation.Keep

@Keep
data class SubArticleList(
    val nextCursor: String?,
    val hasNextPage: Boolean,
    val articleList: List<ArticleItem>?,
    val articleQueryItem: ArticleQueryItem?
)
