/*
 * Checks two news view models against the API from SportyMediaServices: categories and cursor
 * paging in SportyNewsListViewModel, and page gathering and empty results for a tag in
 * NewsViewModel. Each test starts a load and then polls the observed state with waitUntil, since
 * answers arrive off the main thread.
 */
package com.dorrimex.android.sportynews

import com.dorrimex.android.sportynews.ui.SportyMediaServices
import com.dorrimex.android.sportynews.viewmodel.SportyNewsListViewModel
import data.NewsRepo
import domain.NewsRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.ArticleListState
import state.CategoryState
import state.UiState
import usecase.SportyNewsUseCase
import viewmodel.NewsViewModel

@RunWith(RobolectricTestRunner::class)
class NewsRulesTest {

    private val useCase = SportyNewsUseCase(SportyMediaServices.api())

    @Test
    fun categoriesThenPagesByCursorWithTheSpinnerOnlyForAFirstPage() {
        val vm = SportyNewsListViewModel(useCase)
        // Before any call the categories already read Loading.
        assertEquals(CategoryState.Loading, vm.categories.value)
        vm.loadCategories()
        waitUntil("categories") { vm.categories.value is CategoryState.Success }
        assertEquals(3, (vm.categories.value as CategoryState.Success).data.categories!!.size)

        val loadingSeen = mutableListOf<Boolean>()
        vm.loadArticles("basketball", "", 20)
        // loading is sampled right after each call: true for a first page with an empty cursor,
        // false for a later one, giving the list asserted below.
        loadingSeen += vm.loading.value
        waitUntil("page 1") { vm.articleList.value is ArticleListState.Success }
        val first = (vm.articleList.value as ArticleListState.Success).data
        assertEquals(20, first.articleList!!.size)
        assertTrue(first.hasNextPage)

        vm.loadArticles("basketball", first.nextCursor!!, 20)
        loadingSeen += vm.loading.value
        waitUntil("page 3") { (vm.articleList.value as? ArticleListState.Success)?.data?.articleList?.first()?.id == "basketball-20" }
        // A cursor can also be passed as a literal: "40" with size 20 returns the last page of 5,
        // which ends the paging.
        vm.loadArticles("basketball", "40", 20)
        waitUntil("last page") { (vm.articleList.value as? ArticleListState.Success)?.data?.articleList?.size == 5 }
        assertFalse((vm.articleList.value as ArticleListState.Success).data.hasNextPage)
        assertEquals(listOf(true, false), loadingSeen)
        assertFalse(vm.loading.value)

        // a category the service does not know answers with a business error
        vm.clearArticles()
        vm.loadArticles("chess", "", 20)
        waitUntil("error") { vm.articleList.value == ArticleListState.Error }
    }

    @Test
    fun tagNewsGathersPagesAndTellsEmptyFromFull() {
        val repo = NewsRepositoryImpl(NewsRepo(SportyMediaServices.api()))
        val vm = NewsViewModel(repo, "team3")
        // The view model loads the tag's first page on construction; no load call is made.
        waitUntil("page 1") { vm.state.value is UiState.Success }
        val first = vm.state.value as UiState.Success
        assertEquals(20, first.articles.size)
        assertTrue(first.hasNextPage)
        vm.loadMore()
        // Each loadMore appends to the shown list: 20, then 40, then 45 after a last page of 5.
        waitUntil("page 2") { (vm.state.value as UiState.Success).articles.size == 40 }
        vm.loadMore()
        waitUntil("all") { (vm.state.value as UiState.Success).articles.size == 45 }
        assertFalse((vm.state.value as UiState.Success).hasNextPage)
        // No article id repeats across the gathered pages.
        assertEquals(45, (vm.state.value as UiState.Success).articles.map { it.id }.toSet().size)

        val none = NewsViewModel(repo, "curling")
        // A tag with no articles ends in Empty, not in a Success holding an empty list.
        waitUntil("empty") { none.state.value == UiState.Empty }
    }
}
