package com.velravio.commons.views.adapters

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.commons.components.SGFreeBetGiftDialog
import com.velravio.commons.models.GiftItem
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.adapters.viewholders.SGFreeBetGiftItemViewHolder

internal class SGFreeBetGiftAdapter(
    private var recyclerView: RecyclerView,
    private var context: Activity,
    private var gameViewModel: SoundViewModel,
    private var giftList: List<SGFreeBetGiftDialog.GiftItemExtend>,
    private var scrollByPosition: (index: Int, onPostScroll: () -> Unit) -> Unit,
    private var onGiftUseClick: (giftItem: GiftItem, giftTimeMls: Double) -> Unit
) : RecyclerView.Adapter<SGFreeBetGiftItemViewHolder>() {
    private val sequence: MutableList<() -> Unit> = mutableListOf()

    // Callback on expand toggle: collapses every other expanded gift item.
    private fun closeOtherExpandedGiftItem(giftItemExtend: SGFreeBetGiftDialog.GiftItemExtend) {
        val collapseIndexList = mutableListOf<Int>()

        // If expansion is cancelled, add self position to list
        if (giftItemExtend.expand == false) {
            // A collapsed item is queued first, ahead of any others that get collapsed.
            collapseIndexList.add(giftList.indexOf(giftItemExtend))
        }

        // Collapse other expanded item, and add collapsed items to list.
        for ((index, extend) in giftList.withIndex()) {
            // Items are matched by giftId rather than by reference, so the toggled item itself is
            // never collapsed here.
            if (extend.expand && extend.giftItem.giftId != giftItemExtend.giftItem.giftId) {
                giftList[index].expand = false
                collapseIndexList.add(index)
            }
        }

        // Add self position to list
        if (giftItemExtend.expand) {
            // An expanded item is queued last, after the others have been collapsed.
            collapseIndexList.add(giftList.indexOf(giftItemExtend))
        }

        // Queue a change notification for each affected position
        collapseIndexList.forEach { index ->
            sequence.add {
                notifyItemChanged(index)
            }
        }

        // A second toggle that arrives while a chain is still running starts another chain, so
        // both chains drain the same queue.
        runTaskSequentially()
    }

    private fun runTaskSequentially() {
        if (sequence.isEmpty()) return

        // Takes the oldest queued task first, so positions are notified in the order they were
        // queued.
        val task = sequence.removeAt(0)
        task()

        // Each notification runs 200 ms after the previous one; three affected items take about
        // 400 ms to finish after the first runs.
        Handler(Looper.getMainLooper()).postDelayed({
            runTaskSequentially()
        }, 200)
    }

    /**
     * Return the view type of the item at position for the purposes of view recycling.
     *
     */
    override fun getItemViewType(position: Int): Int {
        // Set item position as view type, so each item view is independent.
        return position
    }

    override fun getItemCount(): Int {
        return giftList.size
    }

    override fun onBindViewHolder(holder: SGFreeBetGiftItemViewHolder, position: Int) {
        holder.bind(giftList[position], gameViewModel, context)
        // Receives the bound position so the holder can ask the caller to scroll to this item.
        holder.scrollByPosition(scrollByPosition, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SGFreeBetGiftItemViewHolder {
        return SGFreeBetGiftItemViewHolder.from(
            recyclerView,
            context,
            parent,
            ::closeOtherExpandedGiftItem,
            onGiftUseClick
        )
    }
}
