/*
 * Wraps the inflated view-more row of the archive list in a RecyclerView holder, which is built
 * through from.
 */
package com.velravio.commons.views.adapters.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velravio.sglibrary.databinding.RedblackDravenorArchiveViewmoreBinding

class DraveNorArchiveMoreButtonViewHolder(val binding: RedblackDravenorArchiveViewmoreBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun from(parent: ViewGroup): DraveNorArchiveMoreButtonViewHolder {
            // Inflating against the parent with attachToParent false applies the parent's layout
            // params but leaves adding the view to the RecyclerView.
            val binding = RedblackDravenorArchiveViewmoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DraveNorArchiveMoreButtonViewHolder(
                binding
            )
        }
    }
}
