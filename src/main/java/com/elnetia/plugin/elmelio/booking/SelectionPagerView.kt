/*
 * Shows a list of selection items as swipeable pages with one dot tab per page, and forwards every
 * row action from the pages to `actionListener`. `submitSelections` packs the items into pages by
 * weight and hands the pages to `pagerAdapter`. The pager adapter and the `TabLayoutMediator` are
 * connected on each window attach, and the mediator is detached again on detach. Two inputs come
 * from XML attributes and can be changed later: the per-page weight budget and where the dot row
 * sits. The dot color can also be changed later.
 */
package com.elnetia.plugin.elmelio.booking

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.renvato.app.android.R
import com.renvato.core.presentation.ui.TabDotView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.elnetia.plugin.elmelio.booking.listener.SelectionListAction
import dagger.hilt.android.AndroidEntryPoint
import databinding.SelectionPagerBinding
import selection.SelectionItem
import util.dpToPx

@AndroidEntryPoint
class SelectionPagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Hilt_SelectionPagerView(context, attrs, defStyleAttr) {

    companion object

    private val binding = SelectionPagerBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The adapter calls back through `onSelectionListAction`, which reads `actionListener` at call
     * time, so the listener can be set or replaced after construction.
     */
    private val pagerAdapter = SelectionPagerAdapter(::onSelectionListAction)
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Assigned once in init. It is used as a weight budget, not an item count: a selection with
     * child outcomes costs 2.
     */
    private val maxItemsPerPage: Int
    private var tabLayoutStyle: TabLayoutStyle = TabLayoutStyle.Center

    var actionListener: ((SelectionListAction) -> Unit)? = null
    /**
     * This is a color resource id, read when each tab is configured. `setTabDotColor` only affects
     * tabs that are configured after the call.
     */
    private var tabDotColor: Int = R.color.booking_code_list_expert_tab_dot

    enum class TabLayoutStyle(val value: Int) {
        Center(0),
        End(1),
    }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SelectionPagerView)
        // Reads the first attribute of the `SelectionPagerView` styleable set, defaulting to 4.
        maxItemsPerPage = ta.getInt(0, 4)
        val tabLayoutStyleValue = ta.getInt(1, TabLayoutStyle.Center.value)
        // Any value that matches no style falls back to `Center` instead of failing.
        tabLayoutStyle = TabLayoutStyle.entries.find { it.value == tabLayoutStyleValue } ?: TabLayoutStyle.Center
        // This runs after `binding` is initialised, because property initialisers and init blocks
        // execute in declaration order.
        updateTabLayoutParams()
        ta.recycle()
    }

    private fun onSelectionListAction(action: SelectionListAction) {
        actionListener?.invoke(action)
    }

    private fun updateTabLayoutParams() {
        // Returns without changes if the tab layout's params are not `ConstraintLayout` params.
        val layoutParams = binding.tabLayout.layoutParams as? ConstraintLayout.LayoutParams ?: return
        layoutParams.apply {
            when (tabLayoutStyle) {
                TabLayoutStyle.Center -> {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    marginEnd = 0
                    bottomMargin = context.dpToPx(10)
                }

                TabLayoutStyle.End -> {
                    // `End` clears the top and start constraints, which pins the dots to the
                    // bottom-end corner, 12dp from the end edge.
                    topToTop = ConstraintLayout.LayoutParams.UNSET
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.UNSET
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    marginEnd = context.dpToPx(12)
                    bottomMargin = context.dpToPx(10)
                }
            }
        }
        // The params must be reassigned for the view to request a new layout.
        binding.tabLayout.layoutParams = layoutParams
    }

    fun submitSelections(selections: List<SelectionItem>) {
        val pagedList = selections.paginate(maxItemsPerPage)
        binding.tabLayout.apply {
            // With zero or one page there is nothing to swipe between, so the dots are hidden.
            isVisible = pagedList.size > 1
        }
        pagerAdapter.submitList(pagedList)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The adapter must be set before `attach()`, because the mediator needs an adapter on the
        // pager. A new mediator is built on every attach, matching the `detach` in
        // `onDetachedFromWindow`.
        binding.viewPager.adapter = pagerAdapter
        tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
        ) { tab, position ->
            configureTab(tab, position)
        }.also { it.attach() }
    }

    override fun onDetachedFromWindow() {
        tabLayoutMediator?.detach()
        super.onDetachedFromWindow()
    }

    private fun configureTab(
        tab: TabLayout.Tab,
        position: Int,
    ) {
        val tabDot = TabDotView(context)
        // Only the starting selected state is set here, taken from the position alone.
        tabDot.isSelected = position == 0
        tabDot.backgroundTintList = ContextCompat.getColorStateList(context, tabDotColor)
        tab.customView = tabDot
        // The 2dp end padding spaces the dots apart, and the last tab gets none. With 3 pages,
        // tabs 0 and 1 get 2dp and tab 2 gets 0.
        tab.view.setPadding(
            0,
            0,
            if (position == pagerAdapter.itemCount - 1) 0 else context.dpToPx(2),
            0,
        )
    }

    /**
     * `ViewPager2` hosts its pages in an inner `RecyclerView` at child index 0. If that child is
     * not a `RecyclerView`, this call does nothing.
     */
    fun setNestedScrolling(scrollable: Boolean) {
        (binding.viewPager.getChildAt(0) as? RecyclerView)?.isNestedScrollingEnabled = scrollable
    }

    fun setTabDotColor(color: Int) {
        tabDotColor = color
    }

    fun setTabLayoutStyle(style: TabLayoutStyle) {
        // The layout params are rebuilt only when the style actually changes.
        if (tabLayoutStyle != style) {
            tabLayoutStyle = style
            updateTabLayoutParams()
        }
    }

    /**
     * Greedy packing: a page closes only when the next selection would push its weight past
     * maxWeight. Weights 1,2,2,1 give pages [1,2] and [2,1]. A single selection heavier than
     * maxWeight still gets a page of its own, because the check needs a non-empty page. Called
     * with maxItemsPerPage as maxWeight.
     */
    private fun List<SelectionItem>.paginate(maxWeight: Int = 4): List<List<SelectionItem>> {
        val paginatedList = mutableListOf<List<SelectionItem>>()
        val currentPage = mutableListOf<SelectionItem>()
        var currentWeight = 0

        forEach { selection ->
            // A selection whose outcome has child outcomes takes two slots of a page.
            val weight = if (selection.selection.outcome.childOutcomes.isEmpty()) 1 else 2

            if (currentWeight + weight > maxWeight && currentPage.isNotEmpty()) {
                // A copy is stored because `currentPage` is cleared and reused for the next page.
                paginatedList.add(currentPage.toList())
                currentPage.clear()
                currentWeight = 0
            }

            currentPage.add(selection)
            currentWeight += weight
        }

        // Flushes the last partial page. An empty input list yields no pages.
        if (currentPage.isNotEmpty()) {
            paginatedList.add(currentPage.toList())
        }

        return paginatedList
    }
}
