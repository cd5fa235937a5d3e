/*
 * A ConstraintLayout that inflates a button, progress bar and shimmer layout from its binding and
 * shows one arrangement of them per State. Assigning state calls updateViews, which sets
 * visibility, clickability and label for that state. The text property keeps the label, so the
 * DEFAULT and DISABLED branches can put it back after LOADING blanks it. Click listeners go to
 * both the container and the inner button.
 */
package com.renvato.marketing.presentation.raldatro.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvato.app.android.databinding.FloatStateButtonBinding

class RaldaTroFloatingActionButton
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: FloatStateButtonBinding = FloatStateButtonBinding.inflate(LayoutInflater.from(context), this)

    var state: State = State.DEFAULT
        set(value) {
            // Reassigning the current state returns early, so updateViews runs only on a real
            // change. Init therefore calls updateViews itself, because the starting DEFAULT value
            // never passes through this setter.
            if (field == value) return
            field = value
            updateViews()
        }

    var text: String = ""
        set(value) {
            field = value
            // The label is also re-applied from this field whenever the state becomes DEFAULT or
            // DISABLED.
            binding.mainButton.text = value
        }

    init {
        // Initial label comes from the standard android:text attribute
        attrs?.let {
            // Only android.R.attr.text is requested, so index 0 is that attribute. A missing
            // attribute gives null here and leaves text as the empty string.
            val typedArray = context.obtainStyledAttributes(it, intArrayOf(android.R.attr.text), defStyleAttr, 0)
            typedArray.getString(0)?.let { withText ->
                text = withText
            }
            typedArray.recycle()
        }

        updateViews()
        // This disables the container view only; the DEFAULT branch just above has already enabled
        // the inner button.
        isEnabled = false
    }

    // Shows the button, progress bar or shimmer according to the current state
    private fun updateViews() {
        when (state) {
            State.DEFAULT -> binding.apply {
                shimmerLayout.apply {
                    stopShimmer()
                    visibility = View.GONE
                }
                mainButton.apply {
                    visibility = View.VISIBLE
                    text = this@RaldaTroFloatingActionButton.text
                    isClickable = true
                    isEnabled = true
                }
                progressBar.apply {
                    visibility = View.GONE
                }
            }

            State.LOADING -> binding.apply {
                shimmerLayout.apply {
                    stopShimmer()
                    visibility = View.GONE
                }
                mainButton.apply {
                    visibility = View.VISIBLE
                    // LOADING changes clickability but not isEnabled, so the button keeps whatever
                    // enabled value the previous state gave it.
                    isClickable = false
                    text = ""
                }
                progressBar.apply {
                    visibility = View.VISIBLE
                }
            }

            State.SHIMMER -> binding.apply {
                mainButton.apply {
                    // INVISIBLE rather than GONE keeps the button's space in the layout while the
                    // shimmer is shown.
                    visibility = View.INVISIBLE
                }
                progressBar.apply {
                    visibility = View.GONE
                }
                shimmerLayout.apply {
                    visibility = View.VISIBLE
                    startShimmer()
                }
            }

            State.DISABLED -> binding.apply {
                shimmerLayout.apply {
                    stopShimmer()
                    visibility = View.GONE
                }
                mainButton.apply {
                    visibility = View.VISIBLE
                    isEnabled = false
                    text = this@RaldaTroFloatingActionButton.text
                }
                progressBar.apply {
                    visibility = View.GONE
                }
            }
        }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        binding.mainButton.setOnClickListener(listener)
    }

    enum class State {
        DEFAULT,
        LOADING,
        SHIMMER,
        DISABLED
    }
}
