package com.dorrimex.android.sportytv.ui

import adapter.ItemAdapter
import adapter.ItemViewHolder

/**
 * Builds a new adapter on each call, so instances are never shared.
 */
private object NewInstanceProvider : () -> ItemAdapter<ItemViewHolder> {
    override fun invoke(): ItemAdapter<ItemViewHolder> = ItemAdapter()
}
