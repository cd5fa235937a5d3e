package com.elnetia.plugin.elmelio.matchlist.ui.widget

import com.renvato.app.android.R

/** The list-row outcome cell's background: plain or boosted, tinted for a moment when its odds went up or down. */
object OutcomeBackgrounds {
    fun backgroundFor(state: OutcomeButton.State, boosted: Boolean): Int = when (state) {
        OutcomeButton.State.UP -> R.drawable.spr_detail_outcome_bg_up
        OutcomeButton.State.DOWN -> R.drawable.spr_detail_outcome_bg_down
        OutcomeButton.State.NONE ->
            if (boosted) R.drawable.spr_detail_outcome_bg_boost else R.drawable.spr_detail_outcome_bg_none
    }
}
