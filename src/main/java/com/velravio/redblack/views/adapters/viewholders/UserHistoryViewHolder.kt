/*
 * Holds one user history row, looking up its DeckCard once at construction and failing at once if
 * the view is missing.
 */
package com.velravio.redblack.views.adapters.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.velravio.aggregator.R
import com.velravio.commons.components.DeckCard

class UserHistoryViewHolder(view: View): RecyclerView.ViewHolder(view) {
    var cardView: DeckCard = view.findViewById<DeckCard>(R.id.user_history_card_item)!!

}
