package com.elnetia.plugin.elmelio.event.ui.widget

import com.renvato.app.android.R

/** The outcome cell's background: plain or boosted, tinted for a moment when its odds went up or down. */
object DetailOutcomeBackgrounds {
    fun backgroundFor(state: DetailOutcomeButton.State, boosted: Boolean): Int = when (state) {
        DetailOutcomeButton.State.UP -> R.drawable.spr_detail_outcome_bg_up
        DetailOutcomeButton.State.DOWN -> R.drawable.spr_detail_outcome_bg_down
        DetailOutcomeButton.State.NONE ->
            if (boosted) R.drawable.spr_detail_outcome_bg_boost else R.drawable.spr_detail_outcome_bg_none
    }
}
