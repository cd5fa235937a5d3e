/*
 * Shows each GameDetails in menuList as one exit-menu row. Rows come from
 * ExitGameListViewHolder.from. On each bind the holder receives its position, the current game's
 * id and name, the game details, the activity and the telemetry helper. The adapter then sets the
 * row's right margin so that only the last row keeps a gap. The list is fixed at construction, so
 * the row count never changes.
 */
package com.velravio.commons.views.adapters

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.commons.views.adapters.viewholders.ExitGameListViewHolder
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.otlp.api.OpenTelemetryHelper

class ExitGameListAdapter(private val currentGameId: Int?,
                          private val currentGameName: String?,
                          private val menuList: List<GameDetails>,
                          private val activity: Activity,
                          private val openTelemetryHelper: OpenTelemetryHelper
) : RecyclerView.Adapter<ExitGameListViewHolder>() {

    override fun getItemCount(): Int {
        return menuList.size
    }

    override fun onBindViewHolder(holder: ExitGameListViewHolder, position: Int) {
        menuList[position]?.let { details ->
            holder.bind(position, currentGameId, currentGameName, details, activity, openTelemetryHelper)
            // The cast requires that mainLayout is the row's root in the RecyclerView; any other
            // layout params type throws ClassCastException.
            val params: RecyclerView.LayoutParams =
                holder.binding.mainLayout.layoutParams as RecyclerView.LayoutParams
            // With four games, only position 3 gets a right margin of 20 pixels. setMargins also
            // zeroes that row's other three sides.
            if (menuList.size-1==position) {
                // The margin is set for the last position and cleared for every other position,
                // so a recycled holder does not keep it.
                params.setMargins(0, 0, 20, 0)
            } else {
                params.rightMargin = 0
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExitGameListViewHolder {

        return ExitGameListViewHolder.from(parent)
    }
}
