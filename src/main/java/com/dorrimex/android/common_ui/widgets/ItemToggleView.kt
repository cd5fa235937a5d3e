/*
 * A ConstraintLayout showing a title next to a toggle. The title can come from an XML attribute or
 * from the title property. Every toggle change is forwarded to one optional checkedChangeListener.
 */
package com.dorrimex.android.common_ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorrimex.android.common_ui.databinding.ItemToggleBinding
import com.elnetia.android.R

class ItemToggleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = ItemToggleBinding.inflate(LayoutInflater.from(context), this)

    init {
       attrs?.let {
            // The XML title is written straight to the view, so the title property still reads
            // null until it is assigned.
            val styledAttributes = context.obtainStyledAttributes(it, R.styleable.ItemToggleView)
            val title = styledAttributes.getText(R.styleable.ItemToggleView_title)

            title?.let { binding.titleView.text = it }
            styledAttributes.recycle()
        }
        // Installed once; the listener is looked up at each change, so one assigned later still
        // receives events.
        setupCheckListener()
    }

    /**
     * Assigning null clears the shown text to empty, while the property keeps null.
     */
    var title: CharSequence? = null
        set(value) {
            if (value != null) {
                binding.titleView.text = value
            } else {
                binding.titleView.text = ""
            }
            field = value
        }

    interface CheckedChangeListener {
        fun onCheckedChanged(isChecked: Boolean)
    }

    /**
     * Null means toggle changes are ignored.
     */
    var checkedChangeListener: CheckedChangeListener? = null

    fun setChecked(checked: Boolean) {
        binding.toggle.isChecked = checked
    }

    private fun setupCheckListener() {
        val view = this
        binding.toggle.setOnCheckedChangeListener { _, isChecked ->
            view.checkedChangeListener?.onCheckedChanged(isChecked)
        }
    }
}
