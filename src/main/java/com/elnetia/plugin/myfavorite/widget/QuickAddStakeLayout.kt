package com.elnetia.plugin.myfavorite.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.elnetia.plugin.elmelio.data.MyFavoriteStake
import com.renvato.app.android.R
import di.AmountFormatter

/** The quick-add tab: three stake fields; reset goes back to the stakes last shown. */
class QuickAddStakeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val inputs = listOf(R.id.quick_add_stake_1, R.id.quick_add_stake_2, R.id.quick_add_stake_3).map {
        StakeInput(context, R.string.wap_setting__quick_add_stake).apply { id = it }
    }
    private var shown = listOf("", "", "")

    init {
        orientation = VERTICAL
        inputs.forEach { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }
    }

    fun setStake(stake: MyFavoriteStake) {
        shown = listOf(stake.quickAddStake1, stake.quickAddStake2, stake.quickAddStake3)
            .map { if (it == null) "" else AmountFormatter.format(it) }
        reset()
    }

    /** The three stakes as entered (the default stake is not set). */
    fun getStake(): MyFavoriteStake = MyFavoriteStake().apply {
        quickAddStake1 = inputs[0].stake.toDoubleOrNull()
        quickAddStake2 = inputs[1].stake.toDoubleOrNull()
        quickAddStake3 = inputs[2].stake.toDoubleOrNull()
    }

    /** True when a field holds no positive amount (each such field shows its error). */
    fun hasInvalidStake(): Boolean = inputs.map { it.isValid() }.contains(false)

    fun reset() {
        inputs.forEachIndexed { i, input ->
            input.setText(shown[i])
            input.error = null
        }
    }
}
