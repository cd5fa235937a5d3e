/*
 * Shows a paged list of news articles under one tab per category, and opens an article when one is
 * tapped or when the arguments name one. onViewCreated sets up the list, starts collecting the
 * category, article and loading flows, and restores the selected tab index. It asks for categories
 * only when none was restored and they are still Loading. A category Success builds the tabs, and
 * selecting one resets paging and requests a first page of 20 with an empty cursor. Scrolling to
 * the end posts a delayed request for the next page using nextCursor. The viewDestroyed flag stops
 * tab selection and article appends from onDestroyView until onResume.
 */
package com.dorrimex.android.sportynews.ui

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.dorrimex.android.common.extensions.getTagValue
import com.dorrimex.android.common.extensions.hide
import com.dorrimex.android.common.extensions.show
import com.dorrimex.android.sportynews.data.CategoryItem
import com.dorrimex.android.sportynews.data.SubArticleList
import com.dorrimex.android.sportynews.viewmodel.SportyNewsListViewModel
import com.elnetia.android.service.ImageService
import com.dorrimex.android.sportyfm.databinding.SpmFragmentNewsListBinding
import com.dorrimex.android.sportyfm.databinding.SpmTabItemBinding
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import items.ArticleClickListener
import items.ArticleItemRow
import items.EndOfListRow
import items.LoadingRow
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import content.ContentType
import shared.SharedNewsViewModel
import com.elnetia.android.R
import state.ArticleListState
import state.CategoryState

class SportyNewsListFragment : BaseBindingFragment<SpmFragmentNewsListBinding>(SpmFragmentNewsListBinding::inflate) {
    /**
     * Null until a tab is selected or an index is restored; populateTabs selects this position
     * (default 0), and onDestroyView saves it to the shared view model.
     */
    private var selectedCategoryIndex: Int? = null

    @Inject
    lateinit var imageService: ImageService

    private val viewModel: SportyNewsListViewModel by viewModels()
    private val sharedViewModel: SharedNewsViewModel by viewModels()
    private val adapter by lazy { GroupAdapter<GroupieViewHolder>() }
    /**
     * Holds every article row loaded so far plus the footer; only resetState empties it, so each
     * page adds to the earlier ones.
     */
    private val itemGroup = Section()

    private var categoryId = ""
    /**
     * An empty cursor means no further page: both the scroll listener and loadNextPageIfNeeded
     * stop on it.
     */
    private var nextCursor: String = ""
    private var previousTotalItemCount = 0
    /**
     * True while a load has been scheduled and the list has not grown since; the scroll listener
     * clears it once the item count rises.
     */
    private var canLoadMore = true
    /**
     * Set when a page request goes out and cleared on any article Success, Empty or Error, so at
     * most one request is pending.
     */
    private var loadingMore = false
    private var totalItemCount = 0
    private lateinit var newsListLoading: View

    private var viewDestroyed = false

    private val articleClickListener = object : ArticleClickListener {
        override fun onArticleClick(
            articleId: String,
            type: String?,
        ) {
            // Exact, case-sensitive match, so a null or differently cased type takes
            // actionNewsOther.
            val option =
                if (type == ContentType.ARTICLE.value) {
                    R.id.actionNewsArticle
                } else {
                    R.id.actionNewsOther
                }

            findNavController()
                .navigate(
                    option,
                    bundleOf(
                        "articleId" to articleId,
                        "type" to type,
                    ),
                )
        }
    }

    private inner class ArticleScrollListener(binding: SpmFragmentNewsListBinding) : RecyclerView.OnScrollListener() {
        /**
         * Needs newsList to have a LinearLayoutManager already when the listener is built, or the
         * cast throws.
         */
        private val layoutManager = binding.newsList.layoutManager as LinearLayoutManager

        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int,
        ) {
            super.onScrolled(recyclerView, dx, dy)

            totalItemCount = layoutManager.itemCount
            val lastItemVisible = layoutManager.findLastVisibleItemPosition()
            val lastItemViewId = layoutManager.findViewByPosition(lastItemVisible)

            // Example: the first page gives 20 rows plus the loading footer, so the first scroll
            // sees 21 > 0, sets previousTotalItemCount to 21 and clears canLoadMore; a count of 0
            // also clears it.
            if (canLoadMore && (totalItemCount > previousTotalItemCount || totalItemCount == 0)) {
                canLoadMore = false
                previousTotalItemCount = totalItemCount
            }

            val tagViewId = lastItemViewId?.getTagValue(R.string.articleTypeTag)

            // Schedules a load only when the last visible row is shown, its tag equals the value
            // read by getTagValue, nothing is already scheduled and a cursor exists.
            if (lastItemViewId?.tag != tagViewId ||
                lastItemViewId?.isVisible != true ||
                canLoadMore ||
                nextCursor.isEmpty()
            ) {
                return
            } else {
                // Further scrolls while the count is still 21 keep this true and return early, so
                // a single load is posted until the next page grows the list.
                canLoadMore = true
                recyclerView.postDelayed(
                    loadMoreRunnable,
                    1000L,
                )
            }
        }
    }

    /**
     * The one-second delay runs loadNextPageIfNeeded, which checks loadingMore and the cursor
     * again, so extra posts still send at most one request.
     */
    private val loadMoreRunnable =
        Runnable {
            // This code will be executed after the delay
            loadNextPageIfNeeded()
        }

    private fun setupRecyclerView() {
        binding.apply {
            setupPullToRefresh(swipeToRefresh)
            newsList.itemAnimator = null
            newsList.adapter = adapter
            // Must be set before collectData, because the loading collector uses this lateinit
            // view.
            newsListLoading = listLoadingView.root
            newsList.addOnScrollListener(
                ArticleScrollListener(
                    this,
                ),
            )
        }
    }

    private fun resetState() {
        viewModel.clearArticles()
        adapter.clear()
        itemGroup.clear()

        nextCursor = ""
        previousTotalItemCount = 0
        totalItemCount = 0
        // With canLoadMore false, the next scroll can schedule a load as soon as a new cursor
        // arrives.
        canLoadMore = false
        loadingMore = false
    }

    private fun collectData() {
        // Collection is tied to the view lifecycle scope and runs only while the fragment
        // lifecycle is at least STARTED.
        viewModel.categories
            .flowWithLifecycle(lifecycle)
            .onEach { state ->
                when (state) {
                    is CategoryState.Success -> {
                        showEmptyView(false, isHideTabLayout = false)
                        // Null categories give an empty list, which leaves no tabs and no article
                        // load.
                        populateTabs(state.data.categories ?: emptyList())
                    }

                    is CategoryState.Empty, is CategoryState.Error -> {
                        // Empty or Error hides the tabs as well; Loading and any other state
                        // change nothing.
                        showEmptyView(
                            true,
                            getString(R.string.sporty_news__no_articles_found),
                            isHideTabLayout = true,
                        )
                    }

                    else -> {}
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.articleList
            .flowWithLifecycle(lifecycle)
            .onEach { state ->
                when (state) {
                    is ArticleListState.Success -> {
                        showEmptyView(false, isHideTabLayout = false)
                        // Even when the append is skipped, loadingMore is cleared so paging does
                        // not stay blocked.
                        if (!viewDestroyed) {
                            nextCursor = state.data.nextCursor ?: ""
                            appendArticles(state.data)
                            // Runs after every successful page; onDestroyView clears the
                            // arguments, so this stops once the view is gone.
                            openArticleFromArguments()
                        }
                        loadingMore = false
                    }

                    is ArticleListState.Empty -> {
                        // Article Empty or Error keeps the tabs visible so another category can be
                        // chosen.
                        showEmptyView(
                            true,
                            getString(R.string.sporty_news__no_articles_found),
                            isHideTabLayout = false,
                        )
                        loadingMore = false
                    }

                    is ArticleListState.Error -> {
                        showEmptyView(
                            true,
                            getString(R.string.sporty_news__no_articles_found),
                            isHideTabLayout = false,
                        )
                        loadingMore = false
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.loading
            .flowWithLifecycle(lifecycle)
            .onEach { isLoading ->
                if (isLoading) {
                    newsListLoading.show()
                } else {
                    newsListLoading.hide()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setupPullToRefresh(layout: SwipeRefreshLayout) {
        layout.setOnRefreshListener {
            // The swipe indicator is dismissed at once, then paging is reset and page one of 20 is
            // requested for the current category.
            layout.isRefreshing = false
            resetState()
            viewModel.loadArticles(categoryId, "", 20)
        }
    }

    private fun loadNextPageIfNeeded() {
        if (!loadingMore && nextCursor.isNotEmpty()) {
            loadingMore = true

            viewModel.loadArticles(
                categoryId,
                nextCursor,
                20,
            )
        }
    }

    private fun showEmptyView(
        show: Boolean,
        message: String = "",
        isHideTabLayout: Boolean,
    ) {
        // Tabs hide only when both flags are set, as on a category Error; an article Empty keeps
        // them.
        if (show && isHideTabLayout) {
            binding.tabLayout.hide()
        } else {
            binding.tabLayout.show()
        }

        if (show) {
            binding.newsList.hide()
        } else {
            binding.newsList.show()
        }

        if (show) {
            binding.emptyView.root.show()
            binding.emptyView.message.text = message
        } else {
            binding.emptyView.root.hide()
        }
    }

    private fun appendArticles(list: SubArticleList) {
        binding.apply {
            // Each Success carries the next page: the group drops its loading footer, takes the
            // page's rows and is handed to the emptied adapter again. On a first page of 20 with
            // hasNextPage, that gives 20 article rows plus one loading row.
            adapter.clear()
            itemGroup.removeFooter()

            list.articleList?.forEach { articleItem ->
                itemGroup.add(ArticleItemRow(articleItem, imageService, articleClickListener))
            }

            // Only hasNextPage chooses between the loading footer and a trailing end row,
            // independent of nextCursor.
            if (list.hasNextPage) {
                itemGroup.setFooter(LoadingRow())
            } else {
                itemGroup.add(EndOfListRow())
            }

            adapter.add(itemGroup)
        }
    }

    private fun populateTabs(list: List<CategoryItem>) {
        binding.apply {
            // Clearing tabs and listeners first keeps a repeated category Success from stacking
            // listeners or duplicate tabs.
            tabLayout.removeAllTabs()
            tabLayout.clearOnTabSelectedListeners()
            // Registered before the tabs are added, because adding the selected tab fires
            // onTabSelected, which starts the first load.
            tabLayout.addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        if (viewDestroyed) return

                        // Reads back the category id stored as the tab tag, as a string.
                        categoryId = tab?.tag.toString()
                        selectedCategoryIndex = tab?.position ?: 0

                        updateTabTypeface(tab)

                        resetState()
                        viewModel.loadArticles(tab?.tag.toString(), "", 20)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) = updateTabTypeface(tab)

                    // Reselecting the current tab does not reload.
                    override fun onTabReselected(tab: TabLayout.Tab?) = Unit
                },
            )

            val selectedIndex = selectedCategoryIndex ?: 0

            // If the saved index is beyond the list, no tab is selected and no articles load.
            for ((index, item) in list.withIndex()) {
                tabLayout.addTab(
                    createCategoryTab(tabLayout, item),
                    index == selectedIndex,
                )
            }
        }
    }

    private fun createCategoryTab(
        tabLayout: TabLayout,
        item: CategoryItem,
    ): TabLayout.Tab {
        val tabItemView = SpmTabItemBinding.inflate(LayoutInflater.from(requireContext()))
        val title = tabItemView.title
        title.text = item.name
        title.setTextColor(ContextCompat.getColor(requireContext(), R.color.tabTextColor))

        return tabLayout
            .newTab()
            .also {
                it.customView = tabItemView.root
                it.tag = item.id
            }
    }

    private fun updateTabTypeface(tab: TabLayout.Tab?) {
        // Returns when the tab has no custom view or tabTitle; otherwise the selected tab is bold
        // and others plain.
        val title = tab?.customView?.findViewById<TextView>(R.id.tabTitle) ?: return
        title.typeface = if (tab?.isSelected == true) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    private fun openArticleFromArguments() {
        arguments?.let { bundle ->
            bundle.getString("articleId")?.let { articleId ->
                if (articleId.isNotEmpty()) {
                    // Case-insensitive, unlike the click listener, and only articleId is passed
                    // on, without the type.
                    val optionAction =
                        if (bundle.getString("type")?.lowercase() ==
                            ContentType.ARTICLE.value.lowercase()
                        ) {
                            R.id.actionNewsArticle
                        } else {
                            R.id.actionNewsOther
                        }

                    findNavController().navigate(
                        optionAction,
                        bundleOf(
                            "articleId" to bundle.getString("articleId"),
                        ),
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        resetState()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the arguments stops openArticleFromArguments from opening the same article when
        // the view is recreated.
        arguments?.clear()
        // The shared view model comes from viewModels() on this fragment, so the index outlives
        // the view but not the fragment.
        sharedViewModel.saveSelectedCategory(selectedCategoryIndex)
        viewDestroyed = true
    }

    override fun onResume() {
        super.onResume()

        viewDestroyed = false
        // Lets the next scroll schedule a load straight away.
        canLoadMore = false
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        collectData()

        selectedCategoryIndex = sharedViewModel.selectedCategoryIndex.value

        // A restored index or categories already past Loading skip the request; the collector then
        // rebuilds the tabs from the current value.
        if (selectedCategoryIndex == null && viewModel.categories.value == CategoryState.Loading) {
            viewModel.loadCategories()
        }
    }

    companion object
}
