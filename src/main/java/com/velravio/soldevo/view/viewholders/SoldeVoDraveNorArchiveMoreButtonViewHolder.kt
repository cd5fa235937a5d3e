/*
 * Provides the row holder for the archive "view more" item: from inflates
 * SoldevoDravenorArchiveViewmoreBinding with the parent's context without attaching it. The holder
 * only exposes that binding and sets no data or listeners itself.
 */
package com.velravio.soldevo.view.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velravio.sglibrary.databinding.SoldevoDravenorArchiveViewmoreBinding

class SoldeVoDraveNorArchiveMoreButtonViewHolder(val binding: SoldevoDravenorArchiveViewmoreBinding): RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun from(parent: ViewGroup): SoldeVoDraveNorArchiveMoreButtonViewHolder {
            val binding = SoldevoDravenorArchiveViewmoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SoldeVoDraveNorArchiveMoreButtonViewHolder(binding)
        }
    }

}
