/*
 * A toggle button: each tap flips its selected state and passes the new state to an optional
 * listener. It overrides setEnabled and setSelected to refresh the label, so the label reads
 * boosted only while the view is both enabled and selected. Selecting from code also updates the
 * label, but only a tap notifies the listener.
 */
package com.elnetia.plugin.elmelio.jalvedor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.renvato.app.android.R

import e8.DimenUtils

import zq.OddsBoostButtonBinding

class OddsBoostButton : ConstraintLayout {

    val binding: OddsBoostButtonBinding

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Passes this view as the parent, so the inflated layout is attached inside it.
        binding = OddsBoostButtonBinding.inflate(LayoutInflater.from(context), this)

        minHeight = DimenUtils.dpToPx(context, 32)
        val horizontalPadding = DimenUtils.dpToPx(context, 8)
        setPadding(horizontalPadding, 0, horizontalPadding, 0)
        setBackgroundResource(R.drawable.selector_bg_button_odds_boost)

        setOnClickListener(this::onClicked)
    }

    private fun onClicked(view: View) {
        // Assigning isSelected goes through the overridden setSelected, so the label is updated
        // before the listener hears the new state.
        isSelected = !isSelected
        onToggleButtonListener?.onToggle(isSelected)
    }

    private fun updateText() {
        if (isEnabled) {
            if (isSelected) {
                binding.c.setText(R.string.component_jalvedor__u_boosted)
            } else {
                binding.c.setText(R.string.component_jalvedor__u_boost)
            }
        } else {
            binding.c.setText(R.string.component_jalvedor__u_boost)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        updateText()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        updateText()
    }

    var onToggleButtonListener: OnToggleButtonListener? = null

    interface OnToggleButtonListener {

        fun onToggle(selected: Boolean)

    }
}
