/*
 * Turns the use case's callback results for a single article into two observable flows: the
 * article state and a loading flag. loadArticle passes viewModelScope to the use case, so the
 * fetch lives only as long as this ViewModel. Each Resource2 result the use case delivers updates
 * the flows in place. Loading only raises the flag, while Success and Error clear it before
 * writing the article state.
 */
package com.dorrimex.android.sportynews.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import com.elnetia.android.data.BaseResponse
import v7.Resource2
import state.ArticleState
import usecase.SportyNewsUseCase

class SportyNewsDetailViewModel(
    private val useCase: SportyNewsUseCase
) : ViewModel() {

    /**
     * Observers see NotFound until the first result arrives, even before any load has started.
     */
    private val articleState = MutableStateFlow<ArticleState>(ArticleState.NotFound)
    val article = articleState.asStateFlow()

    private val loadingState = MutableStateFlow(false)
    val loading = loadingState.asStateFlow()

    fun loadArticle(articleId: String) {
        useCase.fetchArticle(viewModelScope, articleId) { res ->
            when (res) {
                is Resource2.Success -> {
                    val data = res.data
                    loadingState.value = false
                    // Success at the transport level still fails unless bizCode is 10000; any
                    // other code shows Error.
                    if (data.bizCode == BaseResponse.SUCCESS) {
                        // A 10000 reply with no payload is treated as NotFound rather than Error.
                        if (data.data != null) {
                            articleState.value = ArticleState.Success(data.data)
                        } else {
                            articleState.value = ArticleState.NotFound
                        }

                    } else {
                        articleState.value = ArticleState.Error
                    }
                }
                is Resource2.Error -> {
                    // A transport failure ends in the same Error state as a reply whose bizCode is
                    // not 10000, so observers cannot tell the two apart.
                    loadingState.value = false
                    articleState.value = ArticleState.Error
                }
                is Resource2.Loading -> {
                    // The article state is left untouched here, so a previously shown article
                    // stays visible while a reload is in progress.
                    loadingState.value = true
                }
            }
        }
    }
}
