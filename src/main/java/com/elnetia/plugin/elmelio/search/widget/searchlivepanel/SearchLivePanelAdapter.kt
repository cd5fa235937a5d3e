/*
 * Binds event rows for the search panels from a diffed list of events, plus a BoostResult kept
 * beside it. updateBoostResult replaces the boost and rebinds every row; each bind looks up its
 * own event in the boost's match list.
 */
package com.elnetia.plugin.elmelio.search.widget.searchlivepanel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elnetia.plugin.elmelio.data.BoostResult
import com.elnetia.plugin.elmelio.data.Event
import com.renvato.app.android.R

/** The search results' event rows: the teams, the first market's odds, and a mark on the matches the boost covers. */
class SearchLivePanelAdapter : ListAdapter<Event, SearchLivePanelAdapter.EventViewHolder>(DIFF) {

    private var boost = BoostResult()

    fun updateBoostResult(result: BoostResult) {
        boost = result
        // The boost is not part of the list items, so the diff cannot see it changing; every row
        // is rebound instead.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = EventViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.spr_search_event_item, parent, false)
    )

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val event = getItem(position)
        // A row is marked only when showUseBoost is set and boostMatchList has its eventId.
        val boosted = boost.showUseBoost && boost.boostMatchList.any { it.eventId == event.eventId }
        val teams = "${event.homeTeamName} - ${event.awayTeamName}"
        holder.teams.text = if (boosted) holder.itemView.context.getString(R.string.spr_search__boosted) + "  " + teams else teams
        val market = event.markets.firstOrNull()
        // A market "1X2" with outcomes Home 1.5 and Away 2.4 reads "1X2  Home: 1.5  Away: 2.4"; an
        // event with no market leaves an empty text.
        holder.odds.text = market?.let { m -> m.desc.orEmpty() + "  " + m.outcomes.joinToString("  ") { "${it.desc}: ${it.odds}" } }.orEmpty()
    }

    class EventViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! fails at view holder creation when the row layout lacks the id.
         */
        val teams: TextView = view.findViewById<TextView>(R.id.teams)!!
        val odds: TextView = view.findViewById<TextView>(R.id.odds)!!
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Event>() {
            // Rows match by eventId, and changed contents (such as new odds) rebind the matched
            // row.
            override fun areItemsTheSame(oldItem: Event, newItem: Event) = oldItem.eventId == newItem.eventId
            override fun areContentsTheSame(oldItem: Event, newItem: Event) = oldItem == newItem
        }
    }
}

/** The name the search page's text watcher gives the same adapter. */
typealias SearchLiveAdapter = SearchLivePanelAdapter
