/*
 * Binds one history entry to a list row: stake, payout or a lost label, a gift icon, a fixed-odds
 * badge and an expandable detail panel. bind stores the activity and item, then calls fillDetails,
 * which a click on the details view runs again after flipping the item's isExpanded flag, so the
 * expanded state lives on the data item rather than on the holder. The badge image loads in a
 * coroutine kept in fixedCoeffJob. An attach-state listener cancels that job on detach and
 * restarts it on reattach only if it was cancelled and the item still has fixed odds.
 */
package com.velravio.quamera.views.dravenor

import android.app.Activity
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.velravio.aggregator.R
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.DraveNorUtility
import com.velravio.commons.utils.ImageLoader
import com.velravio.quamera.network.models.FHDraveNorItem
import com.velravio.quamera.utils.getCmsText
import com.velravio.quamera.utils.objects.FruitAssets
import com.velravio.sglibrary.databinding.FhDravenorItemBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FHuntDraveNorItemViewHolder(val binding: FhDravenorItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * context and dataItem hold the last bind's values so the attach listener can reload the badge
     * without a new bind call.
     */
    private var context: Activity? = null
    private var dataItem: FHDraveNorItem? = null
    private var fixedCoeffJob: Job? = null

    init {
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // isCancelled is true only after cancel(), so a load that already finished is not
                // repeated; a null job, never started or cleared for a non-fixed-odds item, is
                // also skipped.
                if (fixedCoeffJob?.isCancelled == true && dataItem?.fixedOdds == true) loadFixedCoeffImage()
            }

            override fun onViewDetachedFromWindow(v: View) {
                fixedCoeffJob?.cancel()
            }
        })
    }

    /**
     * Does nothing until bind has supplied an activity, and cancels any earlier job first so an
     * older load on a recycled row cannot set its bitmap after the newer one.
     */
    private fun loadFixedCoeffImage() {
        val activity = context ?: return
        fixedCoeffJob?.cancel()
        // The scope is not tied to any lifecycle, so stopping this load depends on the detach
        // listener and on bind cancelling the job.
        fixedCoeffJob = CoroutineScope(Dispatchers.Main).launch {
            val image = ImageLoader.loadGenericImage(activity, "bet_fixed_coeff_webp")
            binding.ivBetFixedCoEff.setImageBitmap(image)
        }
    }

    /**
     * Missing amounts show as 0.0, and the gift amount is prefixed with "- " in both halves. The
     * win half is hidden when the payout is zero or missing: for a payout of 0.0, giftWinDetail is
     * GONE while the stake, gift and paid lines are still filled.
     */
    private fun fillGiftDetails(item: FHDraveNorItem, context: Activity) {
        binding.totalStakeAmountTv.text = AmountFormat.amountDisplay(item.stakeAmount ?: 0.0)
        binding.fbgAmountTv.text = "- ${AmountFormat.amountDisplay(item.giftAmount ?: 0.0)}"
        binding.youPaidAmountTv.text = AmountFormat.amountDisplay(item.actualDebitedAmount ?: 0.0)
        if ((item.payoutAmount ?: 0.0) <= 0.0) {
            binding.giftWinDetail.visibility = View.GONE
        } else {
            binding.giftWinDetail.visibility = View.VISIBLE
            binding.totalWinAmountTv.text = AmountFormat.amountDisplay(item.payoutAmount ?: 0.0)
            binding.fbgWinAmountTv.text = "- ${AmountFormat.amountDisplay(item.giftAmount ?: 0.0)}"
            binding.youWinAmountTv.text = AmountFormat.amountDisplay(item.actualCreditedAmount ?: 0.0)
            binding.totalWinTv.text = getCmsText(context,R.string.fh_total_win_cms,R.string.fh_total_win)
            binding.freeBetGiftWinTv.text = getCmsText(context,R.string.fh_free_gift_bet_cms,R.string.fh_free_gift_bet)
            binding.youWinTv.text = getCmsText(context,R.string.fh_you_won_cms,R.string.fh_you_won)
        }
        binding.totalStakeTv.text = getCmsText(context,R.string.fh_total_stake_cms,R.string.fh_total_stake)
        binding.freeBetGiftTv.text = getCmsText(context,R.string.fh_free_gift_bet_cms,R.string.fh_free_gift_bet)
        binding.youPaidTv.text = getCmsText(context,R.string.fh_you_paid_cms,R.string.fh_you_paid)
    }

    fun bind(context: Activity, data: FHDraveNorItem) {
        this.context = context
        dataItem = data

        // data has a non-null type, so this block always runs.
        data?.let {
            fillDetails(it,context)

            // The click listener is replaced on every bind and captures this bind's item and
            // activity, so a recycled row toggles only its current item.
            binding.details.setOnClickListener {
                data.isExpanded = !data.isExpanded
                fillDetails(data,context)
            }
        }
        binding.apply {
            timeItemView.text = DraveNorUtility.draveNorTime(data.createdAt ?: "")
            stakeTv.text = DraveNorUtility.draveNorAmount(data.stakeAmount ?: 0.0)

            // A missing or non-positive payout shows the lost label; a payout of 12.5 shows the
            // formatted amount and the win image instead.
            if ((data.payoutAmount ?: 0.0) <= 0.0) {
                statusItemView.text = getCmsText(context,R.string.fh_bet_history_lost_cms,R.string.fh_bet_history_lost)
                winImage.visibility = View.GONE
            } else {
                statusItemView.text = DraveNorUtility.draveNorAmount(data.payoutAmount ?: 0.0)
                winImage.visibility = View.VISIBLE
            }

            binding.giftIcon.visibility = if ((data.giftAmount ?: 0.0) > 0.0) View.VISIBLE else View.GONE

            // fixedOdds is a nullable Boolean, and null is handled the same as false.
            if(data.fixedOdds == true){
                binding.viewFixedCoeff.visibility = View.VISIBLE
                binding.tvBetFixedCoEff.visibility = View.VISIBLE
                binding.ivBetFixedCoEff.visibility = View.VISIBLE
                loadFixedCoeffImage()
                binding.tvBetFixedCoEff.text = getCmsText(context,R.string.menu_fixed_coeff_cms,R.string.menu_fixed_coeff)
            }else{
                // Setting the job to null keeps the attach listener from restarting the badge load
                // for a row now bound to an item without fixed odds.
                fixedCoeffJob?.cancel()
                fixedCoeffJob = null
                binding.viewFixedCoeff.visibility = View.GONE
                // INVISIBLE keeps the label's space in the layout, unlike the two views set to
                // GONE.
                binding.tvBetFixedCoEff.visibility = View.INVISIBLE
                binding.ivBetFixedCoEff.visibility = View.GONE
            }
        }
    }
    /**
     * The collapsed branch only hides the panel and leaves its earlier contents in place.
     */
    fun fillDetails(data: FHDraveNorItem, context: Activity){
        binding.apply {
            if(data.isExpanded){
                moreDetailContent.visibility = View.VISIBLE
                imageArrowDown.visibility = View.GONE
                imageArrowUp.visibility = View.VISIBLE
                ticketNumber.text = data.ticketId
                // A null ticketId is passed on as an empty string.
                ticketNumber.setOnClickListener { DraveNorUtility.goToTransaction(data.ticketId ?: "") }

                Glide.with(context)
                    .load(R.drawable.fh_multiplier_image)
                    .into(binding.ivResult)
                // The tint colour depends on the multiplier, and SRC_IN recolours the drawable's
                // visible pixels with that single colour.
                binding.ivResult.setColorFilter(context.getColor(FruitAssets.getColor(data.multiplier)), PorterDuff.Mode.SRC_IN)
                // Only an exact "Rotten" match shows the rotten label and rotten fruit image; any
                // other multiplier is shown as text as it is.
                if(data.multiplier == "Rotten"){
                    // These launches are not stored, so unlike the badge job they are not
                    // cancelled on detach or rebind.
                    CoroutineScope(Dispatchers.Main).launch {
                        Glide.with(context)
                            .asBitmap()
                            .load(FruitAssets.getFruitImageDraveNorRotten(context, data.fruitsEnum ?: ""))
                            .into(binding.ivFruitImage)
                    }
                    binding.tvResultNX.visibility = View.GONE
                    binding.tvResultRotten.visibility = View.VISIBLE
                    binding.tvResultRotten.text = getCmsText(context,R.string.fh_rotten_cms,R.string.fh_rotten)
                }else{
                    CoroutineScope(Dispatchers.Main).launch {
                        Glide.with(context)
                            .asBitmap()
                            .load(FruitAssets.getFruitImageDraveNor(context, data.fruitsEnum ?: ""))
                            .into(binding.ivFruitImage)
                    }
                    binding.tvResultNX.visibility = View.VISIBLE
                    binding.tvResultRotten.visibility = View.GONE
                    binding.tvResultNX.text = data.multiplier
                }
                // The gift breakdown is filled only when a positive gift amount exists; otherwise
                // its whole section is hidden.
                if ((data.giftAmount ?: 0.0) > 0.0) {
                    fillGiftDetails(data,context)
                    binding.fbgView.visibility = View.VISIBLE
                } else {
                    binding.fbgView.visibility = View.GONE
                }
                binding.yourPickPrefix.text = getCmsText(context,R.string.fh_fruit_and_coefficient_cms,R.string.fh_fruit_and_coefficient)
            }else{
                moreDetailContent.visibility = View.GONE
                imageArrowDown.visibility = View.VISIBLE
                imageArrowUp.visibility = View.GONE
            }
            binding.buttonItemView.text = getCmsText(context,R.string.fh_history_details_cms,R.string.fh_history_details)
        }
    }

    companion object {
        fun from(parent: ViewGroup): FHuntDraveNorItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView attaches the row itself.
            val binding = FhDravenorItemBinding.inflate(inflater, parent, false)
            return FHuntDraveNorItemViewHolder(binding)
        }
    }
}
