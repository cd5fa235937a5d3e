/*
 * Holds the inflated binding for one RecyclerView row. The companion factory inflates it against
 * the parent without attaching it, because RecyclerView adds the row view itself while the parent
 * still supplies layout parameters.
 */
package com.velravio.quamera.views.dravenor

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velravio.sglibrary.databinding.FhDravenorMoreBinding

class FHuntDraveNorMoreViewHolder(
    val binding : FhDravenorMoreBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        fun from(
            parent: ViewGroup
        ): FHuntDraveNorMoreViewHolder {
            return FHuntDraveNorMoreViewHolder(
                FhDravenorMoreBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
