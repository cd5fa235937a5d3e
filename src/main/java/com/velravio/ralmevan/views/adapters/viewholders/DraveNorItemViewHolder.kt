/*
 * Renders one DraveNor history row: a summary line with time, stake, outcome and the two wheel
 * results, plus an expandable panel with gift amounts, a ticket number that opens the transaction,
 * and a grid of picks. The adapter calls bind, fillListDetail and fillDetails in that order. bind
 * keeps the item in dataItem so that the details click listener can flip its isExpanded flag and
 * redraw through fillDetails. Because that flag lives on the DraveNorItem rather than on the
 * holder, the expanded state follows the item when holders are recycled.
 */
package com.velravio.ralmevan.views.adapters.viewholders

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.Analytics
import com.velravio.commons.utils.DraveNorUtility
import com.velravio.sglibrary.databinding.RalmeVanDravenorItemBinding
import com.velravio.ralmevan.model.response.DraveNorItem
import com.velravio.ralmevan.views.adapters.DraveNorConfigAdapter

class DraveNorItemViewHolder(val binding: RalmeVanDravenorItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * This field is set by bind and read by the click listener, so a click always acts on the item
     * most recently bound to this holder.
     */
    private lateinit var dataItem: DraveNorItem

    companion object {
        fun from(parent: ViewGroup): DraveNorItemViewHolder {
            return DraveNorItemViewHolder(
                RalmeVanDravenorItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Shows the stake, the gift subtracted and the amount actually debited, with each null amount
     * treated as 0.0. The win rows appear only when the first entry of individualBetDetails has
     * winStatus "WIN"; otherwise they are hidden, so a recycled holder does not keep them.
     */
    @SuppressLint("SetTextI18n")
    private fun fillGiftDetails(item: DraveNorItem) {
        with(binding) {
            giftDetail.visibility = View.VISIBLE
            totalStakeAmountTv.text =
                AmountFormat.amountDisplay(item.stakeAmount ?: 0.0)

            fbgAmountTv.text = "- " + AmountFormat.amountDisplay(item.giftAmount ?: 0.0)

            youPaidAmountTv.text =
                AmountFormat.amountDisplay(item.actualDebitedAmount ?: 0.0)
            if (item.individualBetDetails?.get(0)?.winStatus == "WIN") {
                giftWinDetail.visibility = View.VISIBLE
                giftWinDetailBelow.visibility = View.VISIBLE
                totalWinAmountTv.text =
                    AmountFormat.amountDisplay(item.payoutAmount ?: 0.0)
                fbgWinAmountTv.text = "- " + AmountFormat.amountDisplay(item.giftAmount ?: 0.0)

                youWinAmountTv.text =
                    AmountFormat.amountDisplay(item.actualCreditedAmount ?: 0.0)
            } else {
                giftWinDetail.visibility = View.GONE
                giftWinDetailBelow.visibility = View.GONE
            }
        }

    }

    /**
     * Turns a wheel or result payout into its label. A null payout gives the CMS wild text; any
     * other value is parsed and truncated, so "2.5" shows as "x2" and "10" as "x10". Non-numeric
     * text throws NumberFormatException.
     */
    private fun getPayoutDescription(payout: String?, context: Context): String {
        // A missing payout stands for the wild segment
        return if (payout == null) {
            CMSUpdate.findValue(context.getString(R.string.wild_label_cms), context.getString(R.string.wild))
        } else {
            "x${payout.toDouble().toInt()}"
        }
    }

    /**
     * Passes both wheel images to CMSUpdate.updateImageView with null drawables, and does nothing
     * when context is null.
     */
    private fun wheelImageDownload(context: Context?) {
        if (context != null) {
            CMSUpdate.updateImageView(
                listOf<ImageView>(
                    binding.wheel1ConfigImage,
                    binding.wheel2ConfigImage,
                ),
                listOf<Drawable?>(null, null),
                context
            )
        }
    }

    fun bind(data: DraveNorItem, context: Context) {
        dataItem = data
        with(binding) {
            // Each bind replaces this listener. A click flips the flag on the stored item and
            // redraws only the detail panel, not the summary row.
            details.setOnClickListener {
                Analytics.sendEvents("DraveNorDetailClicked", "Spin Match")
                dataItem.isExpanded = !dataItem.isExpanded
                fillDetails(dataItem, context)
            }
        }
    }

    /**
     * Draws the detail panel from data.isExpanded. The wheel images and the CMS label refresh at
     * the end run in both states.
     */
    fun fillDetails(data: DraveNorItem, context: Context) {
        binding.apply {
            if (data.isExpanded) {
                moreDetailContent.visibility = View.VISIBLE
                if((data.giftAmount ?: 0.0) > 0.0) {
                    fillGiftDetails(data)
                }else{
                    giftDetail.visibility = View.GONE
                }

                imageArrowDown.visibility = View.GONE
                imageArrowUp.visibility = View.VISIBLE
                ticketNumber.text = data.ticketId?.toString()
                ticketNumber.setOnClickListener {
                    Analytics.sendEvents("TransactionTicketClicked", "Spin Match")
                    DraveNorUtility.goToTransaction(data.ticketId?.toString() ?: "")
                }
                buttonItemView.setText(R.string.bet_history_hide_detail)
                // sortBy reorders individualBetDetails in place by dorriNia.orderedPosition, so
                // the stored item keeps the new order for later binds; lists with zero or one
                // entry are left alone.
                if ((data.individualBetDetails?.size ?: 0) > 1) {
                    data.individualBetDetails?.sortBy { it.dorriNia.orderedPosition }
                }
                val adapter: DraveNorConfigAdapter =
                    DraveNorConfigAdapter(data.individualBetDetails, context)
                // One column per pick, at most three
                var span = 3
                // For example, one pick gives span 1 and two give span 2, while four picks, an
                // empty list or a null list all keep span 3.
                if (data.individualBetDetails?.size == 1) {
                    span = 1
                } else if (data.individualBetDetails?.size == 2) {
                    span = 2
                }
                val layoutManager = GridLayoutManager(context, span)
                myPickList.layoutManager = layoutManager
                myPickList.adapter = adapter
                // Each colourCode is a colour resource id, resolved through the context.
                wheel1Config.setTextColor(context.getColor(data.wheel1Draw.colourCode))
                wheel2Config.setTextColor(context.getColor(data.wheel2Draw.colourCode))
                resultValue.setTextColor(context.getColor(data.result.colourCode))
            } else {
                moreDetailContent.visibility = View.GONE
                imageArrowDown.visibility = View.VISIBLE
                imageArrowUp.visibility = View.GONE
                buttonItemView.setText(R.string.bet_history_show_detail)
            }
            wheelImageDownload(context)
            CMSUpdate.updateTextView(
                listOf<TextView>( buttonItemView,
                    totalStakeTv,
                    freeBetGiftTv,
                    youPaidTv,
                    totalWinTv,
                    freeBetGiftWinTv,
                    youWinTv),
                null
            )
        }

    }

    @SuppressLint("SetTextI18n")
    fun fillListDetail(data: DraveNorItem, context: Context) {
        binding.apply {
            timeItemView.text = DraveNorUtility.draveNorTime(data.createdAt ?: "")
            // Free-spin rounds show a free-spin label in place of the stake amount. Both branches
            // set the text colour, so a reused holder never keeps the other branch's colour.
            if (data.isFreeSpinRound) {
                stakeTv.text = context.getString(R.string.free_spin)
                stakeTv.setTextColor(context.getColor(R.color.free_spin_history_color))
                stakeTv.setTag(context.getString(R.string.free_spin_text_cms))
                CMSUpdate.updateTextView(listOf<TextView>(stakeTv), null)
            } else {
                stakeTv.text = DraveNorUtility.draveNorAmount(data.stakeAmount ?: 0.0)
                stakeTv.setTextColor(context.getColor(R.color.white))
            }
            // A null or zero payout counts as lost. A positive payout shows a free-spin label in
            // the result's colour when the result is a free spin; otherwise it shows the amount
            // along with the win image.
            if ((data.payoutAmount ?: 0.0) <= 0.00) {
                statusItemView.text = "Lost"
                statusItemView.setTextColor(context.getColor(R.color.white))
                winImage.visibility = View.GONE
                statusItemView.setTag(context.getString(R.string.lost_cms))
                CMSUpdate.updateTextView(listOf<TextView>(statusItemView), null)
            } else {
                if (data.result.isFreeSpin) {
                    statusItemView.text = context.getString(R.string.free_spin)
                    statusItemView.setTextColor(context.getColor(data.result.colourCode))
                    winImage.visibility = View.GONE
                    statusItemView.setTag(context.getString(R.string.free_spin_text_cms))
                    CMSUpdate.updateTextView(listOf<TextView>(statusItemView), null)

                } else {
                    winImage.visibility = View.VISIBLE
                    statusItemView.text = DraveNorUtility.draveNorAmount(data.payoutAmount ?: 0.0)
                    statusItemView.setTextColor(context.getColor(R.color.white))
                }

            }

            wheel1Config.text = getPayoutDescription(data.wheel1Draw.payout, context)
            wheel2Config.text = getPayoutDescription(data.wheel2Draw.payout, context)
            result.text = CMSUpdate.findValue(
                context.getString(R.string.result_text_cms),
                context.getString(R.string.result)
            ) + " : "
            myPickText.text = CMSUpdate.findValue(
                context.getString(R.string.my_pick_text_cms),
                context.getString(R.string.my_picks)
            )
            // maxLines is set in both branches, two lines for the free-spin label and one for a
            // payout label, so the value does not carry over between recycled rows.
            if (data.result.isFreeSpin) {
                resultValue.maxLines = 2
                resultValue.setText(context.getString(R.string.free_spin))
                resultValue.setTag(context.getString(R.string.free_spin_text_cms))
                CMSUpdate.updateTextView(listOf<TextView>(resultValue), null)
            } else {
                resultValue.maxLines= 1

                resultValue.text = getPayoutDescription(data.result.payout, context)
            }
            // This uses the same rule as fillDetails, a giftAmount above 0.0, so the icon marks
            // exactly the rows whose expanded panel shows gift details.
            giftIcon.visibility =
                if ((data.giftAmount ?: 0.0) > 0.0) View.VISIBLE else View.GONE

            wheelImageDownload(context)
        }
    }
}
