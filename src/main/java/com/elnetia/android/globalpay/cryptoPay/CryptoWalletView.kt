/*
 * Shows a crypto wallet selector: a title, the chosen coin's flag and name, and an arrow toggle
 * that opens and closes a dropdown. Opening and closing both go through toggleDropdown, which
 * moves focus onto or off the dropdown container. The container's focus listener does the real
 * work: it blanks the name on focus and re-applies the stored selection on blur, then tells the
 * DropdownListener. setDropdownData stores the selection and clears focus, so the same blur path
 * redraws it.
 */
package com.elnetia.android.globalpay.cryptoPay

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.renvato.app.android.R
import com.elnetia.android.account.international.data.model.DropdownData
import ec.ViewCryptoWalletBinding
import v9.DropdownListener

class CryptoWalletView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: ViewCryptoWalletBinding = ViewCryptoWalletBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Set only through setTitleAndListener; until then focus changes are not reported.
     */
    private var dropdownListener: DropdownListener? = null
    private val arrowDownDrawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.spr_ic_arrow_drop_down_gray_20dp)
    }
    private val arrowUpDrawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.spr_ic_arrow_drop_up_green_20dp)
    }
    /**
     * Last value passed to setDropdownData; the focus-lost branch uses it to redraw the name after
     * focus had blanked it.
     */
    private var selectedData: DropdownData? = null
    var viewType: String? = null

    init {
        setupFocusListeners()
        setupToggleClick()
    }

    private fun resetArrowIcon() {
        with(binding.arrowToggle) {
            if (!isChecked) return
            isChecked = false
            setCompoundDrawablesWithIntrinsicBounds(arrowDownDrawable, null, null, null)
        }
    }

    private fun setupToggleClick() {
        binding.arrowToggle.setOnClickListener {
            toggleDropdown()
        }
    }

    private fun setupFocusListeners() {
        binding.dropdownContainer.apply {
            // A press on the container opens the dropdown only if it is closed. Returning false
            // leaves the event to the container's default touch handling.
            setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN && !binding.arrowToggle.isChecked) {
                    toggleDropdown()
                }
                false
            }
            // Any exception thrown here is swallowed by runCatching, including one from the
            // listener.
            setOnFocusChangeListener { _, hasFocus ->
                runCatching {
                    when {
                        hasFocus -> {
                            binding.cryptoName.text = null
                            binding.cryptoNameExtra.text = null
                        }
                        else -> {
                            selectedData?.let {
                                setCryptoData(it)
                            }
                            // Closes the arrow when focus leaves by any route, not only through
                            // the toggle.
                            resetArrowIcon()
                        }
                    }
                    dropdownListener?.onFocusChanged(hasFocus)
                }
            }
        }
    }


    /**
     * The focus request or clear below fires the container's focus listener, which clears or
     * restores the text.
     */
    private fun toggleDropdown() {
        with(binding.arrowToggle) {
            isChecked = !isChecked
            setCompoundDrawablesWithIntrinsicBounds(
                if (isChecked) arrowUpDrawable else arrowDownDrawable,
                null, null, null
            )
            if (isChecked) {
                binding.dropdownContainer.requestFocus()
            } else {
                binding.dropdownContainer.clearFocus()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setCryptoData(data: DropdownData) {
        // Long titles are shortened to the first character and the last six characters.
        val formattedCryptoName = when {
            // Example: the 12-character title "ABCDEFGHIJKL" becomes "A...GHIJKL".
            data.title.length >= 9 -> data.title[0] + "..." + data.title.takeLast(6)
            else -> data.title
        }
        binding.cryptoName.text = "${data.flag} (${formattedCryptoName})"

        // Once laid out, moves the name to a second line if the text does not fit on one line.
        binding.cryptoName.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // When the text wraps, the flag stays on the first line and the name goes to
                // cryptoNameExtra.
                if (binding.cryptoName.lineCount != 1) {
                    binding.cryptoName.isSingleLine = true
                    binding.cryptoName.text = data.flag
                    binding.cryptoNameExtra.visibility = View.VISIBLE
                    binding.cryptoNameExtra.text = "(" + formattedCryptoName + ")"
                } else {
                    binding.cryptoNameExtra.visibility = View.GONE
                    binding.cryptoName.isSingleLine = false
                    binding.cryptoName.text = "${data.flag} (${formattedCryptoName})"
                }
                // Removed after one run so later layouts do not re-split text that has since
                // changed.
                binding.cryptoName.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

    }

    fun setTitleAndListener(title: String, dropdownListener: DropdownListener) {
        binding.title.text = title
        this.dropdownListener = dropdownListener
    }

    fun setDropdownData(data: DropdownData) {
        // Resets to the one-line, no-extra state first so the layout check measures the full text
        // fresh.
        binding.cryptoName.isSingleLine = false
        binding.cryptoNameExtra.visibility = View.GONE
        setCryptoData(data)
        selectedData = data
        // Clears focus from the focused child, which runs the focus-lost branch: the name is
        // redrawn and the arrow closes.
        clearFocus()
    }

}
