/*
 * Shows each verified-info response as a row bound through VerifiedInfoItemBinding. When a new
 * list is submitted, ListAdapter compares it against the old one with Diff off the main thread and
 * rebinds only the rows that changed.
 */
package com.elnetia.android.user.verifiedinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elnetia.android.data.VerifiedInfoResponse
import com.elnetia.android.databinding.VerifiedInfoItemBinding
import com.renvato.app.android.R

/** One row per submitted detail: its name, its value and whether it is approved. */
class VerifiedInfoAdapter : ListAdapter<VerifiedInfoResponse, VerifiedInfoAdapter.Holder>(Diff) {

    class Holder(val binding: VerifiedInfoItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(VerifiedInfoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.binding.name.text = item.requirementName
        holder.binding.value.text = item.value.orEmpty()
        /**
         * The hasApproved flag picks one of the two status labels, so any detail that is not
         * approved reads as in review.
         */
        holder.binding.status.setText(
            if (item.hasApproved) R.string.account_verified_approved else R.string.account_verified_in_review
        )
    }

    private object Diff : DiffUtil.ItemCallback<VerifiedInfoResponse>() {
        /**
         * Rows are matched by requirementId, so a detail whose value or status changed keeps its
         * row and is rebound in place.
         */
        override fun areItemsTheSame(oldItem: VerifiedInfoResponse, newItem: VerifiedInfoResponse) = oldItem.requirementId == newItem.requirementId
        /**
         * Whole-object equality decides whether a matched row needs rebinding.
         */
        override fun areContentsTheSame(oldItem: VerifiedInfoResponse, newItem: VerifiedInfoResponse) = oldItem == newItem
    }
}
