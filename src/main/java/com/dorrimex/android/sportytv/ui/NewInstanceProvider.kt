/*
 * Each call builds a new, separate ItemAdapter, so callers never share one.
 */
package com.dorrimex.android.sportytv.ui

import com.xwray.groupie.GroupieViewHolder
import itemlist.ItemAdapter

internal object NewInstanceProvider : () -> ItemAdapter<GroupieViewHolder> {
    override fun invoke(): ItemAdapter<GroupieViewHolder> = ItemAdapter()
}
