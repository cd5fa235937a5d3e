/*
 * Same holder pattern for the plain view-more row: from inflates the binding and wraps its root.
 */
package com.velravio.commons.views.adapters.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velravio.sglibrary.databinding.RedblackDravenorViewmoreBinding

class DraveNorMoreButtonViewHolder(val binding: RedblackDravenorViewmoreBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun from(parent: ViewGroup): DraveNorMoreButtonViewHolder {
            // The parent only supplies layout params here; false leaves adding the view to the
            // RecyclerView itself.
            val binding = RedblackDravenorViewmoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DraveNorMoreButtonViewHolder(
                binding
            )
        }
    }
}
