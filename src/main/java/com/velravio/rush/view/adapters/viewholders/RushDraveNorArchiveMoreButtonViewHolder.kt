/*
 * Holds the inflated archive "more" button layout in a view holder. The adapter reaches its views
 * through the public binding. The companion's from inflates the layout into the parent without
 * attaching it, leaving RecyclerView to attach the view.
 */
package com.velravio.rush.view.adapters.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.sglibrary.databinding.RushDravenorArchiveViewmoreBinding

class RushDraveNorArchiveMoreButtonViewHolder(val binding: RushDravenorArchiveViewmoreBinding)
    : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun from(parent: ViewGroup): RushDraveNorArchiveMoreButtonViewHolder {
            val binding = RushDravenorArchiveViewmoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RushDraveNorArchiveMoreButtonViewHolder(binding)
        }
    }
}
