/*
 * Builds the RecyclerView row holder from an inflated RushDravenorViewmoreBinding. The holder only
 * keeps the binding, so text and clicks are set wherever it is bound.
 */
package com.velravio.rush.view.adapters.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velravio.sglibrary.databinding.RushDravenorViewmoreBinding

class RushDraveNorMoreButtonViewHolder(val binding: RushDravenorViewmoreBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun from(parent: ViewGroup): com.velravio.rush.view.adapters.viewholders.RushDraveNorMoreButtonViewHolder {
            // Passes attachToParent as false because RecyclerView attaches each row view itself.
            return RushDraveNorMoreButtonViewHolder(
                RushDravenorViewmoreBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
