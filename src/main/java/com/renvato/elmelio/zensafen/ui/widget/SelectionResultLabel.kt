/*
 * Shows a selection's result as a rounded pill of a label, text colour, background and an optional
 * check icon, all chosen by the `result` setter from a `ResultStatus`. The inflated binding and
 * the horizontal padding are set up once at construction. After that, assigning `result` is the
 * only way the look changes.
 */
package com.renvato.elmelio.zensafen.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.renvato.app.android.R
import databinding.SelectionResultLabelBinding
import extensions.hide
import extensions.show
import utils.DisplayUtils

class SelectionResultLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Each constant maps to exactly one branch of the `result` setter; a new constant needs its
     * own branch there, or the pill keeps whatever the previous status drew.
     */
    enum class ResultStatus {
        NOT_STARTED, ONGOING, FROZEN, EARLY_WON, FLASH_WON, VOID, REFUND_ALL
    }

    /**
     * Passing `this` as the parent adds the inflated `imgCheck` and `tvResult` to this layout
     * rather than to a separate root view.
     */
    private val binding = SelectionResultLabelBinding.inflate(LayoutInflater.from(context), this)
    /**
     * A Kotlin property initializer writes the backing field directly, so the setter does not run
     * for this default. Until `result` is assigned, the view shows the layout's own defaults
     * rather than the ONGOING look.
     */
    var result: ResultStatus = ResultStatus.ONGOING
        set(value) {
            field = value
            // Every branch sets all four properties (icon visibility, text, text colour,
            // background). Switching, for example, from FLASH_WON to VOID therefore leaves nothing
            // of the old look behind.
            when (value) {
                ResultStatus.NOT_STARTED -> {
                    binding.imgCheck.hide()
                    binding.tvResult.setText(R.string.common_functions__not_started)
                    binding.tvResult.setTextColor(ContextCompat.getColor(context, R.color.text_type1_primary))
                    setBackgroundResource(R.drawable.bg_rounded_contained_rect_line_type1_primary_radius_14)
                }

                ResultStatus.ONGOING -> {
                    binding.imgCheck.hide()
                    binding.tvResult.setText(R.string.bet_history__ongoing)
                    binding.tvResult.setTextColor(ContextCompat.getColor(context, R.color.brand_tertiary))
                    setBackgroundResource(R.drawable.bg_rounded_contained_rect_focus_radius_14)
                }

                ResultStatus.FROZEN -> {
                    // Only FROZEN, FLASH_WON and EARLY_WON show the check icon; every other status
                    // hides it.
                    binding.imgCheck.show()
                    binding.tvResult.setText(R.string.flash_freeze__frozen)
                    binding.tvResult.setTextColor(ContextCompat.getColor(context, R.color.brand_tertiary))
                    setBackgroundResource(R.drawable.bg_rounded_contained_rect_ff_primary_radius_14)
                }

                ResultStatus.FLASH_WON -> {
                    binding.imgCheck.show()
                    binding.tvResult.setText(R.string.cashout__flash_won)
                    binding.tvResult.setTextColor(ContextCompat.getColor(context, R.color.brand_tertiary))
                    setBackgroundResource(R.drawable.bg_rounded_contained_rect_highlight_radius_14)
                }

                ResultStatus.EARLY_WON -> {
                    binding.imgCheck.show()
                    binding.tvResult.setText(R.string.early_win__early_won)
                    binding.tvResult.setTextColor(ContextCompat.getColor(context, R.color.brand_tertiary))
                    setBackgroundResource(R.drawable.bg_rounded_contained_rect_brand_secondary_radius_14)
                }

                ResultStatus.VOID -> {
                    binding.imgCheck.hide()
                    binding.tvResult.setText(R.string.bet_history__void)
                    binding.tvResult.setTextColor(ContextCompat.getColor(context, R.color.text_type1_primary))
                    setBackgroundResource(R.drawable.bg_rounded_contained_rect_text_disable_type1_primary_radius_14)
                }

                ResultStatus.REFUND_ALL -> {
                    binding.imgCheck.hide()
                    binding.tvResult.setText(R.string.cashout__refundall)
                    binding.tvResult.setTextColor(ContextCompat.getColor(context, R.color.text_type1_primary))
                    setBackgroundResource(R.drawable.bg_rounded_contained_rect_warning_secondary_radius_14)
                }
            }
        }

    /**
     * This runs after `binding` is initialised, because initializers and init blocks execute in
     * declaration order. It gives 8dp of left and right padding and no vertical padding.
     */
    init {
        val padding = DisplayUtils.dpToPx(context, 8)
        setPadding(padding, 0, padding, 0)
    }
}
