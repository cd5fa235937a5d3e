/*
 * Displays a list of tip outcomes as children of a flex layout, each inflated from
 * TipOutcomeBinding. setOutcomes keeps tipViews in step with the children, then writes each
 * outcome's color and text into the binding at the same index. The inflater is built lazily from
 * the view's context.
 */
package com.renvato.torvazo.presentation.standing.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.flexbox.FlexboxLayout
import com.renvato.app.android.databinding.TipOutcomeBinding
import model.TipOutcome

class LeagueStandingTipOutcome @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {
    private val inflaterLazy = lazy { createInflater(this) }
    private val inflater: LayoutInflater get() = inflaterLazy.value
    private val tipViews = ArrayList<TipOutcomeBinding>()
    fun setOutcomes(outcomes: List<TipOutcome>) {
        // Child views are rebuilt only when the number of outcomes changes
        if (childCount != outcomes.size) {
            removeAllViews()
            tipViews.clear()

            repeat(outcomes.size) {
                // The binding is inflated without attaching, since addView below attaches its root
                // at wrap-content size.
                val scienceTipOutcomeBinding = TipOutcomeBinding.inflate(inflater, this, false)
                tipViews.add(scienceTipOutcomeBinding)
                addView(tipViews.last().root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }
        outcomes.forEachIndexed { index, outcome ->
            val tipView = tipViews.getOrNull(index)
            tipView?.outcomeBackground?.setBackgroundColor(outcome.color)
            tipView?.outcomeText?.text = outcome.text
        }
    }
    companion object {
        private fun createInflater(outcome: LeagueStandingTipOutcome): LayoutInflater =
            LayoutInflater.from(outcome.context)
    }
}
