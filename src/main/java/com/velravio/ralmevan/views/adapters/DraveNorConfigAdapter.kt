/*
 * Builds each row as a plain TextView in code and writes the pick's colour name into it. A null
 * list gives zero rows, and a colourCode of zero keeps the default text colour.
 */
package com.velravio.ralmevan.views.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velravio.ralmevan.model.response.DraveNorItem

/** The picks of one spin-match bet in its history row: each pick's colour, in that colour. */
class DraveNorConfigAdapter(
    private val picks: List<DraveNorItem.IndividualBetDetail>?,
    private val context: Context
) : RecyclerView.Adapter<DraveNorConfigAdapter.PickViewHolder>() {

    class PickViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickViewHolder = PickViewHolder(TextView(context))

    override fun onBindViewHolder(holder: PickViewHolder, position: Int) {
        /**
         * The !! relies on getItemCount reporting zero rows for a null list, so binding is only
         * called for real positions.
         */
        val pick = picks!![position].dorriNia
        holder.text.text = pick.colour
        /**
         * colourCode is handed to getColor as a colour resource id, so it must name one whenever
         * it is non-zero.
         */
        if (pick.colourCode != 0) holder.text.setTextColor(context.getColor(pick.colourCode))
    }

    override fun getItemCount(): Int = picks?.size ?: 0
}
