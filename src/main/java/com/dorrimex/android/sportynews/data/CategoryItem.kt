package com.dorrimex.android.sportynews.data

import androidx.annotation.Keep

/** One news category; its id is the tab tag the article list is loaded for. */
@Keep
data class CategoryItem(
    val id: String,
    val name: String?,
)

/** The categories answer of the news service. */
@Keep
data class CategoryList(
    val categories: List<CategoryItem>?,
)
