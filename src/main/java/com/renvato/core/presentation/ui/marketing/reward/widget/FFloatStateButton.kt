/*
 * Wraps an inflated button, progress bar and shimmer layout, and shows exactly one of four looks
 * picked by state. Each change of state runs applyState, which sets every child's visibility, text
 * and enabled flags for that state. text keeps the label so that states which blank the button can
 * put it back later. Click listeners set on this view are also set on the inner button.
 */
package com.renvato.core.presentation.ui.marketing.reward.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.renvato.app.android.databinding.FloatStateButtonBinding

class FFloatStateButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflating with this as the parent attaches the layout's children straight to this view.
     */
    private val binding = FloatStateButtonBinding.inflate(LayoutInflater.from(context), this)

    enum class ButtonState { DEFAULT, LOADING, SHIMMER, DISABLED }

    var state = ButtonState.DEFAULT
        set(value) {
            // Repeating the current state does nothing, so the shimmer is not restarted; because
            // the setter skips unchanged values, init calls applyState itself for the default
            // state.
            if (field == value) return
            field = value
            applyState()
        }

    var text: String = ""
        set(value) {
            field = value
            // The label is pushed to the button at once and is also stored for DEFAULT and
            // DISABLED to restore.
            binding.mainButton.text = value
        }

    init {
        // Reads android:text from the XML attributes, using defStyle as the default style
        // attribute.
        attrs?.let { attrs ->
            val typedArray = context.obtainStyledAttributes(
                attrs,
                intArrayOf(android.R.attr.text),
                defStyle,
                0
            )
            // If the attribute is missing, getString gives null and text stays empty.
            typedArray.getString(0)?.let {
                text = it
            }
            // The TypedArray must not be read after recycle.
            typedArray.recycle()
        }
        applyState()
        // This disables the container view itself, not mainButton, which the DEFAULT branch has
        // just enabled.
        isEnabled = false
    }

    private fun applyState() {
        with(binding) {
            when (state) {
                // Restores the label, clickability and enabled flag that LOADING or DISABLED may
                // have turned off.
                ButtonState.DEFAULT -> {
                    shimmerLayout.stopShimmer()
                    shimmerLayout.visibility = GONE

                    mainButton.visibility = VISIBLE
                    mainButton.text = text
                    mainButton.isClickable = true
                    mainButton.isEnabled = true

                    progressBar.visibility = GONE
                }

                ButtonState.LOADING -> {
                    shimmerLayout.stopShimmer()
                    shimmerLayout.visibility = GONE

                    mainButton.visibility = VISIBLE
                    mainButton.isClickable = false
                    // The text is cleared so only the progress bar shows over the button;
                    // isEnabled is left as the previous state set it.
                    mainButton.text = ""

                    progressBar.visibility = VISIBLE
                }

                ButtonState.SHIMMER -> {
                    // INVISIBLE, unlike GONE, keeps the button's space in the layout while the
                    // shimmer is shown.
                    mainButton.visibility = INVISIBLE
                    progressBar.visibility = GONE

                    shimmerLayout.visibility = VISIBLE
                    shimmerLayout.startShimmer()
                }

                ButtonState.DISABLED -> {
                    shimmerLayout.stopShimmer()
                    shimmerLayout.visibility = GONE

                    mainButton.visibility = VISIBLE
                    // isClickable is not changed here, so it keeps the value the previous state
                    // left.
                    mainButton.isEnabled = false
                    mainButton.text = text

                    progressBar.visibility = GONE
                }
            }
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        // The inner button takes its own touches, so it needs the listener too for taps on it to
        // reach the caller.
        binding.mainButton.setOnClickListener(l)
    }
}
