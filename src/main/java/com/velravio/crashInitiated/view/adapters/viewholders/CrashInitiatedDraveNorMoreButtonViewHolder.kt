/*
 * Inflates the plain "more" row unattached to its parent, as RecyclerView requires. It keeps the
 * binding public so the adapter can change the viewmore button's text, state and listener on each
 * bind.
 */
package com.velravio.crashInitiated.view.adapters.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.sglibrary.databinding.RushDravenorViewmoreBinding

class CrashInitiatedDraveNorMoreButtonViewHolder(
    val binding: RushDravenorViewmoreBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun from(parent: ViewGroup): CrashInitiatedDraveNorMoreButtonViewHolder {
            val binding = RushDravenorViewmoreBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return CrashInitiatedDraveNorMoreButtonViewHolder(binding)
        }
    }
}
