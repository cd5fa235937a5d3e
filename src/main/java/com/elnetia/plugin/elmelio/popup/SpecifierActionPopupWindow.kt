/*
 * Shows a fading popup, anchored to a view, that lists specifiers and reports taps and visibility
 * changes to a caller's Listener. The constructor inflates and binds the layout, caps the height
 * at 182dp, makes the window background transparent and paints the container with the theme's
 * drawable. Callers open it with showAtAnchor, or with showAtReference, which first measures a
 * width from a reference view. Both store the listener, bind the data, then position and show the
 * popup. updateData rebinds the list while the popup stays open, reusing the adapter and the
 * listener from the last show call.
 */
package com.elnetia.plugin.elmelio.popup

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.annotation.DrawableRes
import com.renvato.app.android.R
import com.elnetia.plugin.elmelio.type.RegularMarketRule
import databinding.SpecifierActionPopupWindowViewBinding
import dimen.DimenUtils
import helper.PopupPositioner
import model.Specifier
import razerdp.basepopup.BasePopupWindow.GravityMode
import razerdp.basepopup.BasePopupWindow.OnDismissListener
import recycler.SpecifierAdapter
import recycler.SpecifierItem

class SpecifierActionPopupWindow(
    context: Context,
    popupTheme: Theme
) : BasePopupWindow(context) {

    /**
     * Both callbacks are read from the listener field when they fire, so passing null to a show
     * method silences them until the next show.
     */
    interface Listener {
        fun onVisibilityChanged(isVisible: Boolean)
        fun onSpecifierSelected(popup: SpecifierActionPopupWindow, specifier: Specifier)
    }

    private val binding: SpecifierActionPopupWindowViewBinding

    /**
     * This block must stay above the next init, because Kotlin runs initializers in declaration
     * order and that block reads binding.container.
     */
    init {
        setContentView(createPopupById(R.layout.specifier_action_popup_window_view))
        binding = SpecifierActionPopupWindowViewBinding.bind(contentView)
    }

    private var listener: Listener? = null
    /**
     * This pixel value is used both as the window's height cap and as the height given to the
     * offset calculation in showAtAnchor.
     */
    private val maxHeight = DimenUtils.dpToPx(context, 182f)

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

    private fun bindData(data: Data) {
        // Reuse the adapter already attached to the list, creating it on the first bind
        val adapter = (binding.recyclerView.adapter as? SpecifierAdapter) ?: run {
            val newAdapter = SpecifierAdapter().apply {
                setListener(object : SpecifierAdapter.Listener {
                    override fun onSpecifierClick(specifier: Specifier) {
                        // The listener is looked up on each click rather than captured here, so a
                        // reused adapter still reports to the listener from the latest show call.
                        this@SpecifierActionPopupWindow.listener
                            ?.onSpecifierSelected(this@SpecifierActionPopupWindow, specifier)
                    }
                })
            }
            binding.recyclerView.adapter = newAdapter
            newAdapter
        }

        adapter.setData(data.specifiers.map { SpecifierItem(it) })
    }

    fun showAtAnchor(
        anchorView: View,
        fixedWidth: Int,
        data: Data,
        listener: Listener?
    ) {
        this.listener = listener
        bindData(data)

        // A width of zero or less leaves the window at whatever width it already has.
        if (fixedWidth > 0) {
            setWidth(fixedWidth)
        }

        setPopupGravity(
            GravityMode.RELATIVE_TO_ANCHOR,
            PopupPositioner.calculateOffset(anchorView, binding.root, 0, maxHeight)
        )

        showPopupWindow(anchorView)
    }

    fun showAtReference(
        anchorView: View,
        referenceView: View,
        data: Data,
        listener: Listener?
    ) {
        val width = PopupPositioner.measureWidth(anchorView, referenceView)
        showAtAnchor(
            anchorView = anchorView,
            fixedWidth = width,
            data = data,
            listener = listener
        )
    }

    fun updateData(data: Data) {
        bindData(data)
    }

    data class Data(
        val marketRule: RegularMarketRule,
        val specifiers: List<Specifier>,
    )

    data class Config(
        val popupTheme: Theme,
        val popupAnchorView: View,
        val popupReferenceView: View,
        val onSpecifierClick: (Specifier) -> Unit,
    )

    companion object {}

    enum class Theme(@DrawableRes val resId: Int) {
        LIVE_EVENT(R.drawable.specifier_popup_window_live_bg),
        PRE_MATCH_EVENT(R.drawable.specifier_popup_window_pre_match_bg)
    }
}
