/*
 * Drives a RecyclerView of gift items in which position 0 shows a full layout and later positions
 * show item rows, with a sub-selection section shown only when isChildListEnable is true. When a
 * view holder reports an expand through onExpand, the adapter collapses any other expanded row and
 * queues notifyItemChanged calls that run one every 200 ms on the main looper. The enable methods
 * and updateAmount act on mholder and giftItem, which hold only the most recently bound holder and
 * its item. They therefore affect that one row, and they do nothing before the first bind.
 */
package com.velravio.commons.views.adapters

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.commons.components.SGTotalFreeBetGiftDialog
import com.velravio.commons.models.GiftItem
import com.velravio.commons.models.enums.TotalGiftUseType
import com.velravio.commons.views.adapters.viewholders.SGTotalFreeBetGiftItemViewHolder

class SGTotalFreeBetGiftAdapter(
    private var recyclerView: RecyclerView,
    private var context: Activity,
    private var giftList: List<SGTotalFreeBetGiftDialog.GiftItemExtend>,
    private var scrollByPosition: (Int) -> Unit,
    private var onGiftUseClick: (item: GiftItem, isExistingGift: Boolean) -> Unit,
    private var onErrorClick: (giftId: String, type: Int) -> Unit,
    private var isChildListEnable: Boolean
) : RecyclerView.Adapter<SGTotalFreeBetGiftItemViewHolder>() {
    /**
     * Set in onBindViewHolder to the last bound holder; null until the first bind.
     */
    private var mholder : SGTotalFreeBetGiftItemViewHolder? = null
    private var giftItem: SGTotalFreeBetGiftDialog.GiftItemExtend? = null
    /**
     * Queue of pending row refreshes, drained from the head by runTaskSequentially.
     */
    private val sequence = mutableListOf<() -> Unit>()

    /**
     * Returning the position gives each row its own view type, so a holder created for one
     * position is never rebound to another.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SGTotalFreeBetGiftItemViewHolder {
        return SGTotalFreeBetGiftItemViewHolder.from(
            recyclerView,
            context,
            parent,
            onExpand = { item -> closeOtherExpandedGiftItem(item) },
            onClick = onGiftUseClick,
            onErrorClick = onErrorClick,
            isChildListEnable = isChildListEnable
        )
    }

    /**
     * The order of refreshes depends on the clicked item's state. If it is now collapsed, its row
     * refreshes first. If it is expanded, its row refreshes last, after the rows it closed.
     * Example: with item 1 open, expanding item 3 queues 1 then 3. Other items are matched by
     * giftId, so an item sharing the clicked giftId is left expanded.
     */
    private fun closeOtherExpandedGiftItem(item: SGTotalFreeBetGiftDialog.GiftItemExtend) {
        val positionsToUpdate = mutableListOf<Int>()
        if (!item.expand) {
            positionsToUpdate.add(giftList.indexOf(item))
        }
        giftList.forEachIndexed { index, currentItem ->
            if (currentItem.expand && currentItem.giftItem.giftId != item.giftItem.giftId) {
                currentItem.expand = false
                positionsToUpdate.add(index)
            }
        }
        if (item.expand) {
            positionsToUpdate.add(giftList.indexOf(item))
        }
        positionsToUpdate.forEach { position ->
            sequence.add { notifyItemChanged(position) }
        }
        runTaskSequentially()
    }

    /**
     * Runs the head task at once and reschedules itself 200 ms later, so three queued positions
     * refresh at 0, 200 and 400 ms. It stops when the queue is empty.
     */
    private fun runTaskSequentially() {
        if (sequence.isEmpty()) return
        val task = sequence.removeAt(0)
        task.invoke()
        Handler(Looper.getMainLooper()).postDelayed({ runTaskSequentially() }, 200)
    }

    /**
     * Restyles bet1 on the last bound holder: full alpha and normal colors when enabled, 0.5 alpha
     * and grey when not. The styling is skipped when disableBet1 is set. If neither bet1 nor bet2
     * is usable afterwards, all bets are disabled and the method returns. Otherwise disabling
     * selects BET2, and enabling selects BET1 only if no bet was clicked yet. Missing limits fall
     * back to 0.0.
     */
    fun enableAllGiftUse(isEnable: Boolean){
        if(mholder?.disableBet1 == false) {
            mholder?.binding?.bet1Layout?.alpha = if(isEnable) 1F else 0.5F
            mholder?.binding?.bet1Amount?.setTextColor(if(isEnable) context.getColor(R.color.fbg_929292_color) else context.getColor(R.color.color_dddddd))
            mholder?.binding?.bet1Text?.setTextColor(if(isEnable) context.getColor(R.color.fbg_coupon_text4_color) else context.getColor(R.color.color_dddddd))
        }

        mholder?.binding?.bet1Layout?.setEnabled(isEnable)
        if(mholder?.binding?.bet1Layout?.isEnabled == false && (mholder?.binding?.bet2Type?.isEnabled == false || mholder?.disableBet2 == true)) {
            mholder?.disableAllBet()
            return
        }

        if(!isEnable)
            mholder?.betClick(TotalGiftUseType.BET2, giftItem?.minBetAmount2 ?: 0.0, giftItem?.maxBetAmount2 ?: 0.0, focus = false)
        else if(mholder?.betclicked != true)
            mholder?.betClick(TotalGiftUseType.BET1, giftItem?.minBetAmount1 ?: 0.0, giftItem?.maxBetAmount1 ?: 0.0, focus = false)


    }


    /**
     * Mirrors enableAllGiftUse for bet2. After toggling, it disables all bets when neither option
     * is usable, or selects BET2 when bet1 is disabled and bet2 is being enabled.
     */
    fun enablePartialGiftUse(isEnable: Boolean) {
        if(mholder?.disableBet2 == false) {
            mholder?.binding?.bet2TypeAmount?.setTextColor(if(isEnable) context.getColor(R.color.fbg_929292_color) else context.getColor(R.color.color_dddddd))
            mholder?.binding?.bet2TypeText?.setTextColor(if(isEnable) context.getColor(R.color.fbg_coupon_text4_color) else context.getColor(R.color.color_dddddd))
            mholder?.binding?.bet2Type?.alpha = if(isEnable) 1F else 0.5F
        }

        mholder?.binding?.bet2Type?.isEnabled = isEnable
        if(((mholder?.binding?.bet1Layout?.isEnabled == false) || mholder?.disableBet1 == true) && ((mholder?.binding?.bet2Type?.isEnabled == false) || mholder?.disableBet2 == true)) {
            mholder?.disableAllBet()
        } else if (mholder?.disableBet1 == true && isEnable) {
            mholder?.betClick(TotalGiftUseType.BET2, giftItem?.minBetAmount2 ?: 0.0, giftItem?.maxBetAmount2 ?: 0.0, focus = false)
        }



        // When bet2 is turned off after a bet was clicked and bet1 is still usable, the selection
        // moves back to BET1.
        if(mholder?.betclicked == true && !isEnable && mholder?.disableBet1 == false && mholder?.binding?.bet1Layout?.isEnabled == true) {
            mholder?.betClick(TotalGiftUseType.BET1, giftItem?.minBetAmount1 ?: 0.0, giftItem?.maxBetAmount1 ?: 0.0, focus = false)
        }
    }

    override fun getItemCount(): Int {
        return giftList.size
    }

    /**
     * Position 0 is a header showing only fullLayout. Other rows show giftItemLayout and the
     * divider, plus giftAmountTypeSelection only when isChildListEnable is true.
     */
    override fun onBindViewHolder(holder: SGTotalFreeBetGiftItemViewHolder, position: Int) {
        if (position == 0) {
            holder.binding.apply {
                fullLayout.visibility = View.VISIBLE
                giftItemLayout.visibility = View.GONE
                giftAmountTypeSelection.visibility = View.GONE
                fbgGiftItemDivider.visibility=View.GONE
            }
        } else {
            if(!isChildListEnable) {
                holder.binding.apply {
                    fullLayout.visibility = View.GONE
                    giftItemLayout.visibility = View.VISIBLE
                    giftAmountTypeSelection.visibility = View.GONE
                    fbgGiftItemDivider.visibility=View.VISIBLE
                }
            } else {
                holder.binding.apply {
                    fullLayout.visibility = View.GONE
                    giftItemLayout.visibility = View.VISIBLE
                    giftAmountTypeSelection.visibility = View.VISIBLE
                    fbgGiftItemDivider.visibility=View.VISIBLE
                }
            }
        }
        // Overwritten on every bind, so after scrolling it points at whichever row was bound last.
        mholder = holder
        giftItem = giftList[position]
        holder.bind(giftList[position],context)
        holder.scrollByPosition(scrollByPosition, position)
    }

    /**
     * Writes the same limits into every item, then pushes them only to the last bound holder;
     * other holders are not updated here.
     */
    fun updateAmount(min1: Double, min2: Double, max1: Double, max2: Double) {
        giftList.forEach {
            if(it.minBetAmount1 != min1) it.minBetAmount1 = min1
            if(it.minBetAmount2 != min2) it.minBetAmount2 = min2
            if(it.maxBetAmount1 != max1) it.maxBetAmount1 = max1
            if(it.maxBetAmount2 != max2) it.maxBetAmount2 = max2
        }
        mholder?.updateMinMaxAmount(min1, min2, max1, max2)
    }

}
