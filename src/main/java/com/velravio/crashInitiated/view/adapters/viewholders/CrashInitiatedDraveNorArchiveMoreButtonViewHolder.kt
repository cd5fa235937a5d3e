/*
 * Inflates the archive "more" row without attaching it to the parent, since RecyclerView adds the
 * view itself. It exposes the binding so the adapter can set the label, enabled state and click
 * handler on each bind.
 */
package com.velravio.crashInitiated.view.adapters.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.sglibrary.databinding.RushDravenorArchiveViewmoreBinding

class CrashInitiatedDraveNorArchiveMoreButtonViewHolder(
    val binding: RushDravenorArchiveViewmoreBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun from(parent: ViewGroup): CrashInitiatedDraveNorArchiveMoreButtonViewHolder {
            val binding =
                RushDravenorArchiveViewmoreBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

            return CrashInitiatedDraveNorArchiveMoreButtonViewHolder(binding)
        }
    }
}
