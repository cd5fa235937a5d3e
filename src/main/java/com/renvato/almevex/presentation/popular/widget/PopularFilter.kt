/*
 * A clickable horizontal filter chip that flips its own selected state on each tap and shows a
 * label resolved from UiText. setData sets both the label and the selected state, replacing
 * whatever a tap left.
 */
package com.renvato.almevex.presentation.popular.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.renvato.app.android.R
import com.renvato.app.android.databinding.PopularFilterBinding
import text.UiText

class PopularFilter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as parent attaches the layout's views directly to this
     * LinearLayoutCompat.
     */
    private val binding = PopularFilterBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.drawable.bg_drop_down_filter)

        // A tap flips only the view's own isSelected, and no callback reports the change.
        setOnClickListener { it.toggleSelected() }
    }

    fun setData(data: FilterData) {
        isSelected = data.isSelected
        with(binding) {
            label.text = data.uiText.asString(context.resources)
        }
    }

    private fun View.toggleSelected() {
        isSelected = !isSelected
    }

    data class FilterData(val uiText: UiText, val isSelected: Boolean)
}
