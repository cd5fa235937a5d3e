/*
 * A rounded, transparent card that shows one list item through a binder. It has no click handling
 * and no listener.
 */
package com.elnetia.plugin.personal.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView

class ImpressiveItemScreenShotView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : CardView(context, attrs, defStyle), ImpressiveItemView {

    private val binding = ImpressiveItemScreenShotBinding.inflate(LayoutInflater.from(context), this)
    private val binder by lazy { ImpressiveItemBinder(binding) }

    init {
        setCardBackgroundColor(Color.TRANSPARENT)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // This radius is 24 raw pixels, not dp, so its visible size depends on screen density.
        setRadius(24f)
    }

    /**
     * The mode is ignored here and only bindItem runs.
     */
    override fun bind(item: ImpressiveListItem.Item, mode: ImpressiveMode) {
        binder.bindItem(item)
    }

    companion object {}
}
