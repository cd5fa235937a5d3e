/*
 * Drives a news list from two use-case fetches, one for categories and one for paged articles.
 * Each fetch maps its Resource2 callbacks into its own state flow. Both fetches write one shared
 * loading flag, so whichever reports last decides its value. loadArticles raises that flag only
 * for a request with an empty cursor. clearArticles resets only the article list.
 */
package com.dorrimex.android.sportynews.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import com.elnetia.android.data.BaseResponse
import v7.Resource2
import state.ArticleListState
import state.CategoryState
import usecase.SportyNewsUseCase

class SportyNewsListViewModel(
    private val useCase: SportyNewsUseCase
) : ViewModel() {

    /**
     * Categories start as Loading, while articles start as Empty, so the category list reads as
     * pending until loadCategories reports.
     */
    private val categoryState = MutableStateFlow<CategoryState>(CategoryState.Loading)
    val categories = categoryState.asStateFlow()

    private val articleListState = MutableStateFlow<ArticleListState>(ArticleListState.Empty)
    val articleList = articleListState.asStateFlow()

    /**
     * Both loadCategories and loadArticles write this flag, so the two fetches can overwrite each
     * other's loading value.
     */
    private val loadingState = MutableStateFlow(false)
    val loading = loadingState.asStateFlow()

    fun loadCategories() {
        useCase.fetchCategories(viewModelScope) { res ->
            when (res) {
                is Resource2.Success -> {
                    val data = res.data
                    loadingState.value = false
                    if (data.bizCode == BaseResponse.SUCCESS) {
                        // A null list and an empty list both map to Empty, and only a list with at
                        // least one entry becomes Success.
                        if (data.data.categories.isNullOrEmpty()) {
                            categoryState.value = CategoryState.Empty
                        } else {
                            categoryState.value = CategoryState.Success(data.data)
                        }
                    } else {
                        categoryState.value = CategoryState.Error
                    }
                }
                is Resource2.Error -> {
                    loadingState.value = false
                    categoryState.value = CategoryState.Error
                }
                is Resource2.Loading -> {
                    loadingState.value = true
                }
            }
        }
    }

    /**
     * Each successful page replaces articleListState rather than adding to it, so any joining of
     * pages is left to observers.
     */
    fun loadArticles(
        categoryId: String,
        nextCursor: String,
        pageSize: Int
    ) {
        useCase.fetchArticles(
            scope = viewModelScope,
            categoryId = categoryId,
            nextCursor = nextCursor,
            pageSize = pageSize
        ) { res ->
            when (res) {
                is Resource2.Success -> {
                    val data = res.data
                    // The flag is cleared on every outcome, including pages with a non-empty
                    // cursor whose Loading step never raised it.
                    loadingState.value = false
                    if (data.bizCode == BaseResponse.SUCCESS) {
                        // An empty page yields Empty even for a later page. For example, a call
                        // with cursor "abc" that returns zero articles replaces an earlier Success
                        // with Empty.
                        if (data.data.articleList.isNullOrEmpty()) {
                            articleListState.value = ArticleListState.Empty
                        } else {
                            articleListState.value = ArticleListState.Success(data.data)
                        }
                    } else {
                        articleListState.value = ArticleListState.Error
                    }
                }
                is Resource2.Error -> {
                    loadingState.value = false
                    articleListState.value = ArticleListState.Error
                }
                is Resource2.Loading -> {
                    // loading is shown only when nextCursor is empty
                    loadingState.value = nextCursor.isEmpty()
                }
            }
        }
    }

    fun clearArticles() {
        // Resets only the article list and leaves the category state and the loading flag as they
        // are.
        articleListState.value = ArticleListState.Empty
    }
}
