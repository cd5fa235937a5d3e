package com.velravio.commons.views.adapters

import androidx.recyclerview.widget.DiffUtil

/** Rows are the same bet when their ids match, and unchanged when the rows are equal. */
class DraveNorTypeItemDiffCallback : DiffUtil.ItemCallback<DataItem>() {
    override fun areItemsTheSame(oldItem: DataItem, newItem: DataItem): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: DataItem, newItem: DataItem): Boolean = oldItem == newItem
}
