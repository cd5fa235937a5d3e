package com.dorrimex.android.sportynews.data

import androidx.annotation.Keep

/** One row of an article list: an article or a video, told apart by type. */
@Keep
data class ArticleItem(
    val id: String,
    val type: String?,
    val headline: String?,
    val publishTime: Long,
    val previewImages: List<ImageItem>?,
)

@Keep
data class ImageItem(
    val width: Long,
    val height: Long,
    val url: String?,
)

/** The query a page of articles answers. */
@Keep
data class ArticleQueryItem(
    val categoryId: String?,
)

/** One article or video with its body, tags and, for a video, its sources. */
@Keep
data class ArticleDetailItem(
    val id: String,
    val type: String?,
    val headline: String?,
    val byLine: String?,
    val publishTime: Long,
    val body: String?,
    val previewImages: List<ImageItem>?,
    val tags: List<TagItem>?,
    val video: VideoItem?,
)
