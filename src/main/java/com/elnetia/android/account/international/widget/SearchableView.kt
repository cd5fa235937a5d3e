/*
 * Shows a selectable value in a text input next to a checkable arrow, which acts as an open or
 * closed flag. Touching or clicking the arrow or input calls toggle, which flips the flag, swaps
 * the arrow icon and moves focus into or out of the input. When focus leaves, the focus listener
 * shows the last bound DropdownData again, collapses the view and tells the DropdownListener.
 * Callers run configure or configureDefault once to set the header, style and listener, then
 * bindData for each chosen item.
 */
package com.elnetia.android.account.international.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.renvato.app.android.R
import com.dorrimex.android.common.extensions.color
import com.dorrimex.android.common.extensions.drawable
import com.elnetia.android.account.international.data.model.DropdownData
import com.elnetia.android.databinding.SearchableViewBinding
import imageloader.ImageLoader
import v9.DropdownListener
import vc.CryptoCurrency

class SearchableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * The two-argument inflate adds the inflated views straight into this layout.
     */
    private val binding =
        SearchableViewBinding.inflate(LayoutInflater.from(context), this)

    private val arrowUp: Drawable? by lazy {
        ContextCompat.getDrawable(
            context,
            R.drawable.spr_ic_arrow_drop_up_green_20dp
        )
    }
    private val arrowDown: Drawable? by lazy {
        ContextCompat.getDrawable(
            context,
            R.drawable.spr_ic_arrow_drop_down_gray_20dp
        )
    }
    private val flagWidth by lazy {
        resources.getDimensionPixelSize(R.dimen.int_flag_width)
    }
    private val flagHeight by lazy {
        resources.getDimensionPixelSize(R.dimen.int_flag_height)
    }
    private val cryptoWidth by lazy {
        resources.getDimensionPixelSize(R.dimen.int_crypto_width)
    }
    private val cryptoHeight by lazy {
        resources.getDimensionPixelSize(R.dimen.int_crypto_height)
    }

    /**
     * Set only by configure; until then focus changes notify no one.
     */
    private var dropdownListener: DropdownListener? = null
    /**
     * Last value passed to bindData; shown again whenever the input loses focus.
     */
    private var selectedData: DropdownData? = null

    init {
        setupEditTextListeners()
        bindToggleClick()
    }

    private fun collapse() = with(binding) {
        // Returns early if already closed, so the arrow is not redrawn.
        if (!dropdownArrow.isChecked) {
            return@with
        }
        dropdownArrow.isChecked = false
        dropdownArrow.setCompoundDrawablesWithIntrinsicBounds(arrowDown, null, null, null)
    }

    private fun bindToggleClick() = with(binding) {
        dropdownArrow.setOnClickListener {
            toggle()
        }
    }

    private fun setupEditTextListeners() = with(binding) {
        // toggle dropdown when pressed
        var isClickSelfClearFocus = false
        // On touch-down it records whether the view was already open, then opens it if it was
        // closed. Example: closed gives a false flag and toggle opens it; open gives a true flag,
        // so the following click clears focus and the focus listener collapses it.
        dropdownInput.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                isClickSelfClearFocus = dropdownArrow.isChecked
            }
            if (event.action == MotionEvent.ACTION_DOWN && !dropdownArrow.isChecked) {
                toggle()
            }
            // Returning false lets the input go on to handle the touch as normal, so the click
            // listener still runs.
            false // continue other listeners
        }
        dropdownInput.setOnClickListener {
            if (isClickSelfClearFocus) {
                dropdownInput.clearFocus()
            }
        }
        dropdownInput.setOnFocusChangeListener { _, hasFocus ->
            runCatching {
                if (hasFocus.not()) {
                    // Restores the last bound value, replacing any other text left in the input.
                    selectedData?.let { setData(it) }
                    collapse()
                }
                dropdownListener?.onFocusChanged(hasFocus)
            }
        }
    }

    private fun setData(data: DropdownData) = with(binding) {
        // Crypto codes get their own icon size; any code that fromCode maps to UNDEFINED uses the
        // flag size.
        val isCrypto = CryptoCurrency.fromCode(data.code) != CryptoCurrency.UNDEFINED
        dropdownInput.text = data.title
        data.flag?.let {
            val w = if (isCrypto) cryptoWidth else flagWidth
            val h = if (isCrypto) cryptoHeight else flagHeight
            ImageLoader.load(dropdownInput, it, w, h)
        } ?: dropdownInput.setCompoundDrawables(null, null, null, null)
    }

    private fun toggle(): Any = with(binding) {
        dropdownArrow.isChecked = !dropdownArrow.isChecked
        dropdownArrow.setCompoundDrawablesWithIntrinsicBounds(
            if (dropdownArrow.isChecked) {
                arrowUp
            } else {
                arrowDown
            },
            null, null, null
        )
        // Focus follows the new state, so closing also runs the focus-loss path.
        if (dropdownArrow.isChecked) dropdownInput.requestFocus() else dropdownInput.clearFocus()
    }

    fun configure(
        @StringRes headerRes: Int,
        @ColorRes textColorRes: Int,
        background: Drawable?,
        wrapContent: Boolean,
        dropdownListener: DropdownListener
    ) = with(binding) {
        // A header of 0 hides the title.
        if (headerRes == 0) dropdownTitle.visibility = GONE else dropdownTitle.setText(headerRes)
        this@SearchableView.dropdownListener = dropdownListener
        dropdownInput.background = background
        dropdownInput.setTextColor(this@SearchableView.color(textColorRes))
        // False sets the width to 0, which under a ConstraintLayout parent means the width comes
        // from its constraints.
        dropdownInput.layoutParams.width = if (wrapContent) ViewGroup.LayoutParams.WRAP_CONTENT else 0
    }

    fun configureDefault(@StringRes headerRes: Int, dropdownListener: DropdownListener) {
        configure(
            headerRes = headerRes,
            textColorRes = R.color.text_type1_primary,
            background = drawable(R.drawable.edit_text_bg),
            wrapContent = false,
            dropdownListener = dropdownListener
        )
    }

    fun bindData(data: DropdownData) {
        setData(data)
        selectedData = data
        // Clearing focus triggers the focus listener, which collapses the view and notifies the
        // listener.
        clearFocus()
    }
}
