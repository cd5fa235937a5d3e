/*
 * A ConstraintLayout banner that pages KYC items in a ViewPager2 with a PageIndicator below it.
 * setItems submits the list to the adapter. Once the adapter commits the list, it picks a starting
 * page from the items' tier statuses, rebuilds the indicator for the new count and jumps there
 * without animation. The page transformer shifts pages sideways by a width-derived amount, and the
 * page-change callback keeps the indicator's selected index in step with the pager.
 */
package com.elnetia.android.user.kyc.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.elnetia.android.data.KYCBannerItem
import cj.PageIndicator
import e8.DimenUtils
import ec.KycBannerBinding
import yh.KycBannerAdapter
import zh.TierStatus

class KYCBanner @JvmOverloads constructor(context: Context,
                                          attrs: AttributeSet? = null,
                                          defStyle: Int = 0)
    : ConstraintLayout(context, attrs, defStyle) {

    private val binding = KycBannerBinding.inflate(
        LayoutInflater.from(context),
        this
    )
    private val adapter = KycBannerAdapter()
    private val indicator = PageIndicator(context)

    init {
        setupPager()
    }

    private fun setupPager() {
        with(binding.pager) {
            adapter = this@KYCBanner.adapter
            // ViewPager2 keeps up to three pages on each side of the current one laid out, so
            // shifted neighbours are already drawn.
            offscreenPageLimit = 3
            val width = DimenUtils.getScreenWidth(context)
            // Example: on a 1080 px wide screen, 0.13 × 1080 = 140.4 truncates to 140; if dp2px(8)
            // returns 22, the shift is 118 px per page.
            val padding = (width * WIDTH_WEIGHT).toInt() - DimenUtils.dp2px(context, PADDING)
            // With a 118 px shift, the page at position 1 moves 118 px left and the page at -1
            // moves 118 px right, pulling neighbours toward the centre.
            setPageTransformer { page, position ->
                page.translationX = -padding * position
            }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    indicator.setSelectedIndex(position)
                }
            })
        }
    }

    fun setItems(items: List<KYCBannerItem>) {
        // The commit callback runs after the adapter holds the new list, so setCurrentItem sees
        // the updated page count.
        adapter.submitList(items) { updateItems(items) }
    }

    private fun updateItems(items: List<KYCBannerItem>) {
        val selected = findInitialIndex(items)
        showPage(items.size, selected)
    }

    /**
     * indexOfFirst returns -1 when nothing matches. Example: AVAILABLE at 2 and FAILED at 1
     * selects 1, and only FAILED at 3 selects 3. Neither status in four items selects 3, and an
     * empty list yields -1.
     */
    private fun findInitialIndex(items: List<KYCBannerItem>): Int {
        val available = items.indexOfFirst { it.tierStatus == TierStatus.AVAILABLE }
        val failed = items.indexOfFirst { it.tierStatus == TierStatus.FAILED }
        val position = if (available >= 0 && failed >= 0) {
            // there are available and failed tiers
            // show whichever of the first available and first failed tier comes first
            minOf(available, failed)
        } else if (available < 0) {
            // no tier is available
            // show the first failed tier, otherwise the last tier
            if (failed >= 0) failed else items.lastIndex
        } else {
            // no tier has failed
            // show the first available tier
            available
        }
        return position
    }

    private fun showPage(count: Int, selected: Int) {
        // Clearing the container first detaches the indicator view if it was added before, so
        // re-adding it on every update does not fail on an existing parent.
        binding.container.removeAllViews()
        binding.container.addView(indicator.view)
        with(indicator) {
            setCount(count)
            setGreyVersion(true)
        }
        // Passing false jumps straight to the selected page without smooth scrolling.
        binding.pager.setCurrentItem(selected, false)
    }

    companion object {
        private const val WIDTH_WEIGHT = 0.13
        private const val PADDING = 8
    }
}
