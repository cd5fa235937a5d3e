/*
 * A one-line text view shows a market rule name and opens a popup of specifiers when tapped. bind
 * stores the latest data, which the click handler reads at tap time. bind also updates a popup
 * that is already open, or rebuilds one when none is showing. Popup callbacks flip the arrow icon
 * and report a chosen specifier. release clears everything, so taps do nothing until the next
 * bind.
 */
package com.elnetia.plugin.elmelio.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.renvato.app.android.R
import com.dorrimex.android.common.extensions.activateView
import com.dorrimex.android.common.extensions.resetView
import com.elnetia.plugin.elmelio.popup.SpecifierActionPopupWindow
import specifier.Specifier

class SpecifierActionView(context: Context, attributeSet: AttributeSet?) : AppCompatTextView(context, attributeSet) {

    /**
     * Null before the first bind, after release, or after refreshPopup drops a popup whose data
     * became empty.
     */
    private var popupWindow: SpecifierActionPopupWindow? = null
    private var currentData: SpecifierActionPopupWindow.Data? = null

    init {
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    private class OnSpecifierSelectListener(
        private val onSpecifierClick: (Specifier) -> Unit,
        private val view: SpecifierActionView,
    ) : SpecifierActionPopupWindow.Listener {

        override fun onSpecifierSelected(popup: SpecifierActionPopupWindow, specifier: Specifier) {
            onSpecifierClick.invoke(specifier)
            popup.dismiss()
        }

        /**
         * Keeps the arrow pointing up while the popup is open and down after it closes, whatever
         * closed it.
         */
        override fun onVisibilityChanged(visible: Boolean) {
            view.updateArrowIcon(visible)
        }
    }

    private fun resetPopup() {
        destroyPopup()
        currentData = null
    }

    private fun updateArrowIcon(expanded: Boolean) {
        setCompoundDrawablesWithIntrinsicBounds(
            0,
            0, if (expanded) {
                R.drawable.spr_ic_keyboard_arrow_up_black_16dp
            } else {
                R.drawable.spr_ic_keyboard_arrow_down_black_16dp
            }, 0
        )
        setBackgroundResource(R.drawable.specifier_action_view_bg)
    }

    private fun destroyPopup() {
        popupWindow?.onDestroy()
        popupWindow = null
    }

    private fun clearStyle() {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        setBackgroundColor(Color.TRANSPARENT)
    }

    private fun refreshPopup(data: SpecifierActionPopupWindow.Data) {
        // Only a showing popup is refreshed; a closed one picks up currentData on the next tap.
        val popup = popupWindow ?: return
        if (popup.isShowing) {
            // If the data empties while the popup is open, the popup is destroyed. Later taps then
            // do nothing until a bind with specifiers creates a new one.
            if (data.specifiers.isEmpty()) {
                destroyPopup()
            } else {
                popup.updateData(data)
            }
        }
    }

    private fun updateStyle(data: SpecifierActionPopupWindow.Data) {
        if (data.specifiers.isEmpty()) {
            clearStyle()
        } else {
            // With specifiers present, the arrow direction follows whether the popup is currently
            // open.
            updateArrowIcon(popupWindow?.isShowing == true)
        }
    }

    private fun createPopup(
        theme: SpecifierActionPopupWindow.Theme,
        anchorView: View,
        referenceView: View,
        onSpecifierClick: (Specifier) -> Unit
    ) {
        popupWindow = SpecifierActionPopupWindow(context, theme)
        // Reading popupWindow and currentData inside the handler means a tap uses the latest bind,
        // not the values present when the listener was set.
        setOnClickListener {
            val popup = popupWindow ?: return@setOnClickListener
            val popupData = currentData ?: return@setOnClickListener
            if (popupData.specifiers.isEmpty()) return@setOnClickListener
            popup.showAtReference(
                anchorView,
                referenceView,
                popupData,
                OnSpecifierSelectListener(onSpecifierClick, this@SpecifierActionView)
            )
        }
    }

    /**
     * Clearing currentData also makes the click handler return early, even though the listener
     * stays attached.
     */
    fun release() {
        resetView(this)
        resetPopup()
    }

    fun bind(config: SpecifierActionPopupWindow.Config, data: SpecifierActionPopupWindow.Data) {
        activateView(this)
        // An open popup is kept so that refreshPopup can update it in place; otherwise a new popup
        // replaces popupWindow with the current config.
        if (popupWindow?.isShowing != true) {
            createPopup(
                theme = config.popupTheme,
                anchorView = config.popupAnchorView,
                referenceView = config.popupReferenceView,
                onSpecifierClick = config.onSpecifierClick,
            )
        }
        // This must be set before refreshPopup and updateStyle, because later taps read it.
        currentData = data
        refreshPopup(data)
        text = data.marketRule.displayName
        updateStyle(data)
    }
}
