/*
 * Tab strip whose state lives only in its views. setup shows each "new" tag according to the
 * caller's visited flags, wires the taps and underlines the classic tab. select moves the
 * underline and hides a tag once its tab is chosen.
 */
package com.velravio.sportyherov1.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.velravio.sglibrary.databinding.ShCategoriesTabBinding
import com.velravio.sportyherov1.constants.Constant

/** The tabs between the classic bet and the side bets (over/under, range); a side bet's "new" tag stays until it is first visited. */
class SideBetTabContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val binding: ShCategoriesTabBinding = ShCategoriesTabBinding.inflate(LayoutInflater.from(context), this, true)

    /** [onPick] gets [Constant.CLASSIC], [Constant.OVER_UNDER] or [Constant.RANGE]. */
    fun setup(overUnderVisited: Boolean, rangeVisited: Boolean, onPick: (String) -> Unit) {
        binding.ouNewTag.visibility = if (overUnderVisited) View.GONE else View.VISIBLE
        binding.rangeNewTag.visibility = if (rangeVisited) View.GONE else View.VISIBLE
        // A tap only reports the pick; the underline moves when the caller calls select, so if the
        // caller skips select the old tab stays marked.
        binding.classicTab.setOnClickListener { onPick(Constant.CLASSIC) }
        binding.ouTab.setOnClickListener { onPick(Constant.OVER_UNDER) }
        binding.rangeTab.setOnClickListener { onPick(Constant.RANGE) }
        select(Constant.CLASSIC)
    }

    fun select(type: String) {
        binding.classicLine.show(type == Constant.CLASSIC)
        binding.ouLine.show(type == Constant.OVER_UNDER)
        binding.rangeLine.show(type == Constant.RANGE)
        // The hidden tag is not saved here; the caller keeps the visited flags for the next setup.
        if (type == Constant.OVER_UNDER) binding.ouNewTag.visibility = View.GONE
        if (type == Constant.RANGE) binding.rangeNewTag.visibility = View.GONE
    }
}
