package com.elnetia.plugin.elmelio.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.renvato.app.android.R

/**
 * An event's live match tracker and statistics, one tab each. The tracker and the statistics are an outside
 * provider's widget that the tree does not hold: the tabs switch, and the page shows the event it is for.
 */
class MatchTrackerAndStatsWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    enum class Tab { MatchTracker, Stats }

    private val trackerTab: TextView
    private val statsTab: TextView
    private val content: TextView
    private var eventId = ""

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.spr_match_tracker_widget, this, true)
        trackerTab = findViewById<TextView>(R.id.tab_match_tracker)!!
        statsTab = findViewById<TextView>(R.id.tab_stats)!!
        content = findViewById<TextView>(R.id.tracker_content)!!
        trackerTab.setOnClickListener { select(Tab.MatchTracker) }
        statsTab.setOnClickListener { select(Tab.Stats) }
    }

    fun setup(tab: Tab, eventId: String) {
        this.eventId = eventId
        select(tab)
    }

    fun selectedTab(): Tab = if (statsTab.isSelected) Tab.Stats else Tab.MatchTracker

    private fun select(tab: Tab) {
        trackerTab.isSelected = tab == Tab.MatchTracker
        statsTab.isSelected = tab == Tab.Stats
        content.text = context.getString(
            if (tab == Tab.MatchTracker) R.string.live_tournament__tracker_for else R.string.live_tournament__stats_for,
            eventId,
        )
    }
}
