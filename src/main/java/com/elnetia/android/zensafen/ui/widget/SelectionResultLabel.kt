/*
 * Pill-shaped label that shows a result state: assigning result changes the check icon's
 * visibility, the text, the text color and the rounded background together. The property starts at
 * ONGOING, but Kotlin does not run a setter for the initial value, so the view shows whatever the
 * inflated layout defines until result is first assigned. The init block adds equal left and right
 * padding.
 */
package com.elnetia.android.zensafen.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.renvato.app.android.R
import com.elnetia.android.activity.BaseActivity
import com.dorrimex.android.common.extensions.hide
import com.dorrimex.android.common.extensions.show
import databinding.SelectionResultLabelBinding

class SelectionResultLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * No orientation is set in code, so it comes from attrs or the LinearLayout default.
     */
    private val binding = SelectionResultLabelBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Assigning the same value again reapplies every view update, because the setter has no
     * equality check.
     */
    var result: ResultState = ResultState.ONGOING
        set(value) {
            field = value
            // There is no else branch, so a new ResultState constant needs its own branch here.
            when (value) {
                ResultState.NOT_STARTED -> {
                    // Every branch sets all four aspects, so switching states never leaves the
                    // previous state's icon, text, color or background behind.
                    binding.imgCheck.hide()
                    binding.txtResult.setText(R.string.common_functions__not_started)
                    binding.txtResult.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.text_type1_primary,
                        ),
                    )
                    setBackgroundResource(
                        R.drawable.bg_rounded_contained_rect_line_type1_primary_radius_14,
                    )
                }

                ResultState.ONGOING -> {
                    binding.imgCheck.hide()
                    binding.txtResult.setText(R.string.bet_history__ongoing)
                    // ONGOING, FROZEN and FLASH_WON share brand_tertiary text and differ only by
                    // string, background and icon; the other three use text_type1_primary.
                    binding.txtResult.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.brand_tertiary,
                        ),
                    )
                    setBackgroundResource(
                        R.drawable.bg_rounded_contained_rect_focus_radius_14,
                    )
                }

                ResultState.FROZEN -> {
                    // Only FROZEN and FLASH_WON show the check icon; the other four states hide
                    // it.
                    binding.imgCheck.show()
                    binding.txtResult.setText(R.string.flash_freeze__frozen)
                    binding.txtResult.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.brand_tertiary,
                        ),
                    )
                    setBackgroundResource(
                        R.drawable.bg_rounded_contained_rect_ff_primary_radius_14,
                    )
                }

                ResultState.FLASH_WON -> {
                    binding.imgCheck.show()
                    binding.txtResult.setText(R.string.cashout__flash_won)
                    binding.txtResult.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.brand_tertiary,
                        ),
                    )
                    setBackgroundResource(R.drawable.bg_rounded_contained_rect_highlight_radius_14)
                }

                ResultState.VOID -> {
                    binding.imgCheck.hide()
                    binding.txtResult.setText(R.string.bet_history__void)
                    binding.txtResult.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.text_type1_primary,
                        ),
                    )
                    setBackgroundResource(
                        R.drawable.bg_rounded_contained_rect_text_disable_type1_primary_radius_14,
                    )
                }

                ResultState.REFUND_ALL -> {
                    binding.imgCheck.hide()
                    binding.txtResult.setText(R.string.cashout__refundall)
                    binding.txtResult.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.text_type1_primary,
                        ),
                    )
                    setBackgroundResource(
                        R.drawable.bg_rounded_contained_rect_warning_secondary_radius_14,
                    )
                }
            }
        }

    init {
        // The same dp(context, 8) result pads left and right; top and bottom stay 0, so the height
        // comes from the children and background.
        BaseActivity.dp(context, 8).let {
            setPadding(it, 0, it, 0)
        }
    }

    /**
     * These are the states the label can display; each constant maps to exactly one branch of the
     * result setter.
     */
    enum class ResultState {
        NOT_STARTED,
        ONGOING,
        FROZEN,
        FLASH_WON,
        VOID,
        REFUND_ALL,
    }
}
