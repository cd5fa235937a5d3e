/*
 * A rounded, transparent card that shows one list item through a binder and turns taps on its
 * three buttons into actions that carry that item. bind stores the item before passing it to the
 * binder. The click handler reads that stored item, so the buttons send nothing until bind has run
 * at least once.
 */
package com.elnetia.plugin.personal.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import util.dpToPx

class ImpressiveItemDisplayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : CardView(context, attrs, defStyle), ImpressiveItemView {

    private val binding = ImpressiveItemDisplayBinding.inflate(LayoutInflater.from(context), this)
    private val binder by lazy { ImpressiveItemBinder(binding) }
    private var currentItem: ImpressiveListItem.Item? = null

    var actionListener: ((ImpressiveItemAction) -> Unit)? = null

    init {
        setCardBackgroundColor(Color.TRANSPARENT)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // Corner radius is 8 dp, converted to pixels for the current screen density.
        setRadius(context.dpToPx(8).toFloat())
        with(binding) {
            primaryButton.setOnClickListener(::dispatchClick)
            secondaryButton.setOnClickListener(::dispatchClick)
            thirdButton.setOnClickListener(::dispatchClick)
        }
    }

    /**
     * Nothing is sent when no item is bound or no listener is set, and a view matching none of the
     * three buttons is ignored.
     */
    private fun dispatchClick(view: View) {
        currentItem?.let { item ->
            actionListener?.let { listener ->
                when (view) {
                    binding.primaryButton -> listener.invoke(ImpressiveItemAction.Primary(item))
                    binding.secondaryButton -> listener.invoke(ImpressiveItemAction.Secondary(item))
                    binding.thirdButton -> listener.invoke(ImpressiveItemAction.Tertiary(item))
                }
            }
        }
    }

    override fun bind(
        item: ImpressiveListItem.Item, mode: ImpressiveMode
    ) {
        currentItem = item
        binder.bindItem(item)
        // Unlike the screenshot card, this card also applies the mode, so its look can change with
        // the list's mode.
        binder.bindItemMode(item, mode)
    }

    companion object {}
}
