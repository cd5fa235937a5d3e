/*
 * Provides the row holder for the "view more" item: from inflates SoldevoDravenorViewmoreBinding
 * with the parent's context, leaving attachment to RecyclerView. The holder exposes the binding
 * and binds no data itself.
 */
package com.velravio.soldevo.view.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velravio.sglibrary.databinding.SoldevoDravenorViewmoreBinding

class SoldeVoDraveNorMoreButtonViewHolder(val binding: SoldevoDravenorViewmoreBinding): RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun from(parent: ViewGroup): SoldeVoDraveNorMoreButtonViewHolder {
            val binding = SoldevoDravenorViewmoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SoldeVoDraveNorMoreButtonViewHolder(binding)
        }
    }

}
