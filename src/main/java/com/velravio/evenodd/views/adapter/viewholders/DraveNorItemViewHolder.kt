/*
 * Renders one even/odd bet: a summary line that is always visible and a detail section that
 * expands. The expanded flag is stored on the DraveNorItem itself. Tapping the details view flips
 * that flag and redraws, so a recycled row shows its own item's state. Callers run bind, then
 * fillListDetail, then fillDetails. Within the details, the gift breakdown appears only when the
 * gift amount is positive, and its win part only when the pick equals the draw decision.
 */
package com.velravio.evenodd.views.adapter.viewholders

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.components.GiftAmountText
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.DraveNorUtility
import com.velravio.evenodd.remote.models.DraveNorItem
import com.velravio.sglibrary.databinding.EvenoddDravenorItemBinding

class DraveNorItemViewHolder(val binding: EvenoddDravenorItemBinding):
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Set in bind; the details click listener reads it, so bind must run before any tap.
     */
    private lateinit var dataItem: DraveNorItem
    private var activity: Activity? = null
    fun bind(
        data: DraveNorItem,
        context: Activity
    ) {
        this.activity = context
        this.dataItem = data
        // The listener reads the field rather than the bind parameter, so it always toggles
        // whichever item was bound most recently.
        binding.details.setOnClickListener {
            this.dataItem.isExpanded = !this.dataItem.isExpanded
            this.fillDetails(dataItem, context)
        }
    }

    @SuppressLint("SetTextI18n")
    fun fillListDetail(data: DraveNorItem) {
        binding.timeItemView.text = DraveNorUtility.draveNorTime(data.createdAt)
        binding.stakeTv.text = DraveNorUtility.draveNorAmount(data.stakeAmount)
        // Any payout above zero counts as a win and shows the payout amount; zero shows "Lost" and
        // hides the win image.
        if (data.payoutAmount > 0.0) {
            binding.winImage.visibility = View.VISIBLE
            binding.statusItemView.text = DraveNorUtility.draveNorAmount(data.payoutAmount)
        } else {
            binding.statusItemView.text = "Lost"
            CMSUpdate.updateTextView(arrayListOf(binding.statusItemView), null)
            binding.winImage.visibility = View.GONE
        }
        // The gift icon appears whenever a gift amount was applied, whether the bet won or lost.
        binding.giftIcon.visibility = if (data.giftAmount > 0.0) View.VISIBLE else View.GONE
    }

    @SuppressLint("SetTextI18n")
    fun fillDetails(data: DraveNorItem, context: Activity) {
        if (data.isExpanded) {
            binding.moreDetailContent.visibility = View.VISIBLE
            if (data.giftAmount > 0.0) {
                fillGiftDetails(data)
            } else {
                binding.giftDetail.visibility = View.GONE
            }
            binding.imageArrowDown.visibility = View.GONE
            binding.imageArrowUp.visibility = View.VISIBLE
            binding.ticketNumber.text = data.ticketId
            binding.yourPickTxt.text = data.userPick
            // houseDraw must hold at least three colon-separated faces. For example, "2:5:6" gives
            // the dice two, five and six. Fewer parts make the index lookups below throw
            // IndexOutOfBoundsException.
            val houseDraw = data.houseDraw.split(":")
            // A face outside "1".."6" gives resource id 0 from getDrawableIcon, which is not a
            // valid drawable id.
            binding.userCardSelect1.setImageDrawable(context.getDrawable(getDrawableIcon(houseDraw[0])))
            binding.userCardSelect2.setImageDrawable(context.getDrawable(getDrawableIcon(houseDraw[1])))
            binding.userCardSelect3.setImageDrawable(context.getDrawable(getDrawableIcon(houseDraw[2])))
            // A triple decision (case-insensitive) shows only its CMS label, without the sum.
            if (data.houseDrawDecision.equals("triple", true)) {
                binding.number.text = CMSUpdate.findValue(context.getString(R.string.triple_cms),data.houseDrawDecision, null)
            } else  {
                // Any other decision that is not "ODD" in any case gets the even label. For a sum
                // of 11 and decision "odd", the text becomes "11, " followed by the odd label.
                val highLow = if (data.houseDrawDecision.uppercase() == "ODD") {
                    CMSUpdate.findValue(context.getString(R.string.odd_cms),data.houseDrawDecision, null)
                } else {
                    CMSUpdate.findValue(context.getString(R.string.even_cms),data.houseDrawDecision, null)
                }
                binding.number.text = "${data.houseDrawSum}, $highLow"
            }
            binding.ticketNumber.setOnClickListener {
                DraveNorUtility.goToTransaction(data.ticketId)
            }
            binding.buttonItemView.setText(R.string.bet_history_hide_detail)
        } else {
            binding.moreDetailContent.visibility = View.GONE
            binding.imageArrowDown.visibility = View.VISIBLE
            binding.imageArrowUp.visibility = View.GONE
            binding.buttonItemView.setText(R.string.bet_history_show_detail)
        }

        // Runs whether expanded or collapsed, so the toggle button label and the detail captions
        // pass through CMSUpdate each time.
        CMSUpdate.updateTextView(
            arrayListOf(
                binding.buttonItemView,
                binding.totalStakeTv,
                binding.freeBetGiftTv,
                binding.youPaidTv,
                binding.yourPickPrefix,
                binding.houseDraw,
                binding.totalWinTv,
                binding.freeBetGiftWinTv,
                binding.youWinTv,
                binding.yourPickTxt
            ),
            null
        )
    }

    @SuppressLint("SetTextI18n")
    private fun fillGiftDetails(item: DraveNorItem) {
        binding.giftDetail.visibility = View.VISIBLE
        binding.totalStakeAmountTv.text = AmountFormat.amountDisplay(item.stakeAmount)
        GiftAmountText.setPrefixedText(
            "- ",
            AmountFormat.amountDisplay(item.giftAmount),
            binding.fbgAmountTv
        )
        binding.youPaidAmountTv.text = AmountFormat.amountDisplay(item.actualDebitedAmount)
        if(item.userPick == item.houseDrawDecision){
            binding.giftWinDetail.visibility = View.VISIBLE
            binding.totalWinAmountTv.text = AmountFormat.amountDisplay(item.payoutAmount)
            GiftAmountText.setPrefixedText(
                "- ",
                AmountFormat.amountDisplay(item.giftAmount),
                binding.fbgWinAmountTv
            )
            binding.youWinAmountTv.text = AmountFormat.amountDisplay(item.actualCreditedAmount)
        }else{
            binding.giftWinDetail.visibility = View.GONE
        }

    }
    /**
     * Maps die faces "1" to "6" to their drawables; any other string returns 0.
     */
    private fun getDrawableIcon(number: String) : Int {
        when(number) {
            "1" -> return R.drawable.one
            "2" -> return R.drawable.two
            "3" -> return R.drawable.three
            "4" -> return R.drawable.four
            "5" -> return R.drawable.five
            "6" -> return R.drawable.six
        }
        return 0
    }


    companion object {
        fun from(parent: ViewGroup): DraveNorItemViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // still passed so layout params are resolved.
            val binding = EvenoddDravenorItemBinding.inflate(layoutInflater, parent, false)
            return DraveNorItemViewHolder(
                binding
            )
        }
    }
}
