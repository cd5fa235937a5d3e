/*
 * Shows a fading popup, anchored to a view, that lists the markets of one event with their
 * outcomes. Taps on a market's specifier or on an outcome go to a caller's Listener. Construction
 * binds the layout, caps the height at 182dp and applies the theme's background. showAtAnchor, or
 * showAtReference after measuring a width, stores the listener, binds the data, scrolls to the
 * selected market, then positions and shows the popup. updateData rebinds the list without
 * scrolling, reusing the same adapter. The adapter's mode follows the Theme fixed at construction.
 */
package com.elnetia.plugin.elmelio.popup

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.annotation.DrawableRes
import com.renvato.app.android.R
import com.elnetia.plugin.elmelio.data.Event
import com.elnetia.plugin.elmelio.data.Market
import com.elnetia.plugin.elmelio.data.Outcome
import com.elnetia.plugin.elmelio.data.OutcomeFlagWrapper
import com.elnetia.plugin.elmelio.type.RegularMarketRule
import com.elnetia.plugin.elmelio.widget.OutcomeButton
import databinding.SpecifierPopupWindowViewBinding
import dimen.DimenUtils
import helper.OutcomeFlagHelper
import helper.PopupPositioner
import preference.PreferredMarketResult
import razerdp.basepopup.BasePopupWindow.GravityMode
import razerdp.basepopup.BasePopupWindow.OnDismissListener
import recycler.SpecifierPopupAdapter
import recycler.SpecifierPopupItem
import java.math.BigDecimal

class SpecifierPopupWindow(
    context: Context,
    private val popupTheme: Theme
) : BasePopupWindow(context) {

    interface Listener {
        fun onVisibilityChanged(isVisible: Boolean)
        fun onSpecifierSelected(popup: SpecifierPopupWindow, event: Event, market: Market)
        fun onOutcomeSelected(
            popup: SpecifierPopupWindow,
            outcomeButton: OutcomeButton,
            event: Event,
            market: Market,
            outcome: Outcome
        )
    }

    private val binding: SpecifierPopupWindowViewBinding

    /**
     * This must run before the second init, which reads binding.container, since initializers run
     * in declaration order.
     */
    init {
        setContentView(createPopupById(R.layout.specifier_popup_window_view))
        binding = SpecifierPopupWindowViewBinding.bind(contentView)
    }

    private var listener: Listener? = null
    private val maxHeight = DimenUtils.dpToPx(context, 182f)
    /**
     * This value is added to any positive fixed width in showAtAnchor, so the popup ends up
     * slightly wider than the measured width.
     */
    private var widthPadding = DimenUtils.dpToPx(context, 5f)
    /**
     * This is passed as the margin argument of calculateOffset, where the action popup passes 0.
     */
    private val marginPx = DimenUtils.dpToPx(context, 60f)

    init {
        setMaxHeight(maxHeight)
        setBackgroundColor(Color.TRANSPARENT)
        setOverlayStatusbar(false)
        setOverlayNavigationBar(false)

        setOnPopupWindowShowListener {
            listener?.onVisibilityChanged(true)
        }
        setOnDismissListener(object : OnDismissListener() {
            override fun onDismiss() {
                listener?.onVisibilityChanged(false)
            }
        })

        binding.container.setBackgroundResource(popupTheme.resId)
    }

    private fun bindData(data: Data, needScroll: Boolean) {
        // The when must cover every Theme, so adding a constant forces a matching adapter mode
        // here. The mode only matters when the adapter is first created.
        val mode = when (popupTheme) {
            Theme.LIVE_EVENT -> SpecifierPopupAdapter.Mode.LIVE_EVENT
            Theme.PRE_MATCH_EVENT -> SpecifierPopupAdapter.Mode.PRE_MATCH_EVENT
        }

        // Reuse the adapter already attached to the list, creating it on the first bind
        val adapter = (binding.recyclerView.adapter as? SpecifierPopupAdapter) ?: run {
            val newAdapter = SpecifierPopupAdapter(mode).apply {
                setListener(object : SpecifierPopupAdapter.Listener {
                    override fun onOutcomeClick(
                        outcomeButton: OutcomeButton,
                        event: Event,
                        market: Market,
                        outcome: Outcome
                    ) {
                        // The listener is resolved when the click happens, so a reused adapter
                        // follows whichever listener the last show call set.
                        this@SpecifierPopupWindow.listener?.onOutcomeSelected(
                            this@SpecifierPopupWindow,
                            outcomeButton,
                            event,
                            market,
                            outcome
                        )
                    }

                    override fun onSpecifierClick(event: Event, market: Market) {
                        this@SpecifierPopupWindow.listener
                            ?.onSpecifierSelected(this@SpecifierPopupWindow, event, market)
                    }
                })
            }
            binding.recyclerView.adapter = newAdapter
            newAdapter
        }

        // Each market becomes one item. A null outcomes list gives an empty outcome list, and each
        // outcome is paired with the flag that OutcomeFlagHelper computes for it.
        val items = data.marketList.map { market ->
            val wrappedOutcomes = market.outcomes?.map { outcome ->
                OutcomeFlagWrapper(
                    outcome,
                    resolveFlag(data.event, market, outcome)
                )
            } ?: emptyList()

            // Every item gets the same specifier count from the market rule and the same odds
            // bounds. The last argument is true when this market's specifier equals the specifier
            // of the preferred result's selected market.
            SpecifierPopupItem(
                data.event,
                market,
                data.marketRule.getSpecifiers().size,
                wrappedOutcomes,
                data.oddsMin,
                data.oddsMax,
                market.specifier == data.preferredMarketResult
                    .selectedMarket()
                    ?.specifier
            )
        }

        adapter.setData(items)

        // Only showAtAnchor passes true, so refreshes through updateData keep the current scroll
        // position. A position of -1 means no item was marked, and the scroll is skipped.
        if (needScroll) {
            val position = adapter.selectedPosition()
            if (position > -1) {
                binding.recyclerView.smoothScrollToPosition(position)
            }
        }
    }

    private fun resolveFlag(event: Event, market: Market, outcome: Outcome): Int =
        OutcomeFlagHelper.getOutcomeFlag(event, market, outcome)

    fun showAtAnchor(
        anchorView: View,
        fixedWidth: Int,
        data: Data,
        listener: Listener?
    ) {
        this.listener = listener
        bindData(data, needScroll = true)

        // A width of zero or less keeps the current width. Otherwise the padding is added; for
        // example, 300 with a 10px padding gives 310.
        if (fixedWidth > 0) {
            setWidth(fixedWidth + widthPadding)
        }

        setPopupGravity(
            GravityMode.RELATIVE_TO_ANCHOR,
            PopupPositioner.calculateOffset(anchorView, binding.root, marginPx, maxHeight)
        )

        showPopupWindow(anchorView)
    }

    fun showAtReference(
        anchorView: View,
        referenceView: View,
        data: Data,
        listener: Listener?
    ) {
        // The measured width goes through showAtAnchor, so it also gets widthPadding added when it
        // is positive.
        val width = PopupPositioner.measureWidth(anchorView, referenceView)
        showAtAnchor(
            anchorView = anchorView,
            fixedWidth = width,
            data = data,
            listener = listener
        )
    }

    /**
     * This keeps the listener from the last show call and does not scroll, so the list stays where
     * the user left it.
     */
    fun updateData(data: Data) {
        bindData(data, needScroll = false)
    }

    data class Data(
        val marketRule: RegularMarketRule,
        val event: Event,
        val marketList: List<Market>,
        val preferredMarketResult: PreferredMarketResult,
        val oddsMin: BigDecimal,
        val oddsMax: BigDecimal,
    )

    data class Config(
        val popupTheme: Theme,
        val popupAnchorView: View,
        val popupReferenceView: View,
        val onSpecifierClick: (Event, Market) -> Unit,
        val onOutcomeClick: (OutcomeButton, Event, Market, Outcome) -> Unit,
    )

    companion object {}

    enum class Theme(@DrawableRes val resId: Int) {
        LIVE_EVENT(R.drawable.specifier_popup_window_live_bg),
        PRE_MATCH_EVENT(R.drawable.specifier_popup_window_pre_match_bg)
    }
}
