/*
 * A constraint layout that shows a selection item through a binder over its screenshot layout,
 * which is created lazily on the first setSelection call.
 */
package com.elnetia.plugin.personal.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class ImpressiveSelectionScreenShotView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), ImpressiveSelectionView {

    private val binding = ImpressiveSelectionScreenShotBinding.inflate(LayoutInflater.from(context), this)
    private val binder by lazy { ImpressiveSelectionBinder(binding) }

    /**
     * root returns this view, so the whole layout is what callers place or capture.
     */
    override val root: View = this

    override fun setSelection(item: ImpressiveSelectionItem) {
        binder.bindSelection(item)
    }
}
