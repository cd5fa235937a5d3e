/*
 * Shows the pre-match results in a list that uses SearchLivePanelAdapter, or a centred message
 * instead. setEvents shows the list, showError empties it and shows the message, and clearEvents
 * empties the list and hides the message.
 */
package com.elnetia.plugin.elmelio.search.widget.searchprematchpanel

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnetia.plugin.elmelio.data.Event
import com.elnetia.plugin.elmelio.search.widget.searchlivepanel.SearchLivePanelAdapter

/** The search page's upcoming (pre-match) results, or the message shown in their place. */
class SearchPreMatchPanel(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * A separate adapter instance, so updateBoostResult on the live panel's adapter does not reach
     * these rows.
     */
    private val adapter = SearchLivePanelAdapter()
    private val recycler = RecyclerView(context).also {
        it.layoutManager = LinearLayoutManager(context)
        it.adapter = adapter
    }
    private val message = TextView(context).apply {
        gravity = Gravity.CENTER
        // Padding is in pixels.
        setPadding(0, 48, 0, 48)
        visibility = View.GONE
    }

    init {
        orientation = VERTICAL
        addView(recycler, LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(message, LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun setEvents(events: List<Event>) {
        message.visibility = View.GONE
        recycler.visibility = View.VISIBLE
        adapter.submitList(events)
    }

    fun showError(text: String) {
        // The list is emptied so stale rows do not come back when the recycler is shown again.
        adapter.submitList(emptyList())
        recycler.visibility = View.GONE
        message.text = text
        message.visibility = View.VISIBLE
    }

    /**
     * Leaves the recycler's visibility as it is, so after showError it stays hidden until
     * setEvents.
     */
    fun clearEvents() {
        adapter.submitList(emptyList())
        message.visibility = View.GONE
    }

    /** Empties the panel (a query too short to search). */
    fun clear() = clearEvents()
}
