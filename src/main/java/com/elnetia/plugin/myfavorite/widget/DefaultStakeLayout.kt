/*
 * Holds one stake field and remembers the last stake passed to setDefaultStake. reset puts that
 * text back and clears any error that isValid left on the field.
 */
package com.elnetia.plugin.myfavorite.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.renvato.app.android.R

/** The default-stake tab: one stake field; reset goes back to the stake last shown. */
class DefaultStakeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val input = StakeInput(context, R.string.wap_setting__default_stake).apply { id = R.id.default_stake }
    /**
     * Empty until setDefaultStake runs, so a reset before then empties the field.
     */
    private var shown = ""

    init {
        orientation = VERTICAL
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setDefaultStake(stake: String) {
        shown = stake
        input.setText(stake)
    }

    fun getStake(): String = input.stake

    /**
     * Also sets or clears the field's error message, so calling it changes what the user sees.
     */
    fun isValid(): Boolean = input.isValid()

    fun reset() {
        input.setText(shown)
        input.error = null
    }
}
