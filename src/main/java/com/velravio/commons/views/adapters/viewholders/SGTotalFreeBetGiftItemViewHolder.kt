/*
 * Renders one free-bet gift card in a RecyclerView and lets the user choose between two bet
 * options, BET1 and BET2, each with a min/max stake range. bind stores the GiftItemExtend and
 * context, then fillCouponInfo and the enable/disable helpers colour the card and dim any option
 * whose range does not contain the gift's balance curBal. betClick checks a range and, when it
 * passes, selects that option through useTypeChange, which writes the choice back onto the
 * GiftItemExtend. Taps go out through the closeAllGiftBox, onGiftUseClick and onBetClickError
 * callbacks. bind must run before any other method, and because holders are reused it re-applies
 * most colours, alpha values and flags on each call.
 */
package com.velravio.commons.views.adapters.viewholders

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.cms.utils.CMSUpdate.findValue
import com.velravio.commons.components.SGTotalFreeBetGiftDialog
import com.velravio.commons.models.GiftItem
import com.velravio.commons.models.enums.TotalGiftUseType
import com.velravio.commons.utils.AmountFormat
import com.velravio.sglibrary.databinding.SgTotalFbgGiftItemBinding

import compat.ControlPanelContent

/**
 * isChildListEnable picks between two modes. When it is true, tapping the card or the use button
 * toggles the option picker. When it is false, the use button reports the gift at once, with its
 * current giftUseType, through onGiftUseClick. onBetClickError receives a message and a colour
 * resource id.
 */
class SGTotalFreeBetGiftItemViewHolder(
    var recyclerView : RecyclerView,
    var activity: Activity,
    val binding: SgTotalFbgGiftItemBinding,
    val closeAllGiftBox: (SGTotalFreeBetGiftDialog.GiftItemExtend) -> Unit,
    private val onGiftUseClick: (GiftItem, Boolean) -> Unit,
    private val onBetClickError: (String, Int) -> Unit,
    private val isChildListEnable: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * This is the same object the caller passes to bind, and taps change its expand, giftUseType
     * and selectedGiftType. It is assigned only in bind, so calling betClick, scrollByPosition or
     * updateMinMaxAmount earlier fails on the uninitialised lateinit.
     */
    private lateinit var dataItem: SGTotalFreeBetGiftDialog.GiftItemExtend
    lateinit var context: Context
    /**
     * Each flag is true when curBal lies outside that option's stake range; bind and
     * updateMinMaxAmount reassign them.
     */
    var disableBet1 = false
    var disableBet2 = false
    /**
     * Set to true after any tap on either option, even one rejected with an error.
     */
    var betclicked = false
    /**
     * These colours are captured from the freshly inflated layout so that fillCouponInfo can
     * restore the original text colours after a reused holder was greyed out.
     */
    private val bet1TextColors = binding.bet1Text.textColors
    private val bet1AmountColors = binding.bet1Amount.textColors
    private val bet2TextColors = binding.bet2TypeText.textColors
    private val bet2AmountColors = binding.bet2TypeAmount.textColors

    fun bind(data: SGTotalFreeBetGiftDialog.GiftItemExtend, context: Context) {
        this.dataItem = data
        this.context = context
        fillCouponInfo()

        // fbg_bet_amount takes six arguments: the min label (CMS value or "Min Bet"), the currency
        // symbol, the min amount, the max label, the symbol again and the max amount.
        binding.bet1Amount.text =
            context.getString(R.string.fbg_bet_amount, findValue(context.getString(R.string.min_bet_text_cms),"Min Bet"), CMSUpdate.getCurrencySymbol(dataItem.currency), AmountFormat.amountDisplay(dataItem.minBetAmount1), findValue(context.getString(R.string.max_bet_text_cms),"Max Bet"), CMSUpdate.getCurrencySymbol(dataItem.currency), AmountFormat.amountDisplay(data.maxBetAmount1))
            
        // BET2 bounds are nullable and are shown as 0 when absent.
        binding.bet2TypeAmount.text =
            context.getString(R.string.fbg_bet_amount, findValue(context.getString(R.string.min_bet_text_cms),"Min Bet"), CMSUpdate.getCurrencySymbol(dataItem.currency), AmountFormat.amountDisplay(data.minBetAmount2 ?: 0.toDouble()), findValue(context.getString(R.string.max_bet_text_cms),"Max Bet"), CMSUpdate.getCurrencySymbol(dataItem.currency), AmountFormat.amountDisplay(data.maxBetAmount2 ?: 0.toDouble()))

        // The card is disabled when curBal exceeds both maxima, with a null max2 counted as 0. For
        // example, curBal 50, max1 40 and max2 null gives 40<50 and 0<50, so it is disabled. The
        // warn colour set here overrides the grey that fillCouponInfo may have just given
        // bet1Amount.
        if(data.maxBetAmount1 < dataItem.giftItem.curBal && (data.maxBetAmount2 ?: 0.0) < dataItem.giftItem.curBal){
            binding.bet1Amount.setTextColor(context.getColor(R.color.warn_toast))
            disableWholeLayout()
        }
        else{
            enableWholeLayout()
        }

        // Both results are recomputed from scratch, clearing flags left by a previous item. Each
        // passing check also selects its option, so when both ranges contain curBal BET2 is
        // selected last and wins. For example, curBal 20 with ranges 10–50 and 5–30 ends on BET2.
        disableBet1 = betClick(TotalGiftUseType.BET1,data.minBetAmount1,data.maxBetAmount1,false)
        disableBet2 = betClick(TotalGiftUseType.BET2,data.minBetAmount2 ?: 0.0,data.maxBetAmount2 ?: 0.0,false)
        // With neither option valid, useTypeChange never ran, so any selection icons left from a
        // reused holder are cleared and the apply button is disabled.
        if(disableBet1 && disableBet2){
            disableAllBet()
        }

        // The holder does not change visibility here; the toggled expand value is handed to
        // closeAllGiftBox and only shows when bind runs again and fillCouponInfo reads it.
        binding.giftItemLayout.setOnClickListener {
            if (isChildListEnable) {
                dataItem.expand = !dataItem.expand
                closeAllGiftBox.invoke(dataItem)
            }
        }

        binding.giftUseButton.setOnClickListener {
            if (isChildListEnable) {
                dataItem.expand = !dataItem.expand
                closeAllGiftBox.invoke(dataItem)
            } else {
                // This when has no else branch, so adding a constant to TotalGiftUseType stops
                // this and the apply handler from compiling.
                val isBet1 = when(dataItem.giftUseType) {
                    TotalGiftUseType.BET1 ->  true
                    TotalGiftUseType.BET2 -> false
                }
                onGiftUseClick.invoke(dataItem.giftItem, isBet1)
            }
        }

        // Always collapses, regardless of isChildListEnable.
        binding.cancelButton.setOnClickListener {
            dataItem.expand = false
            closeAllGiftBox.invoke(dataItem)
        }
        // The apply button is disabled by disableUseButton when no option is valid, and enabled
        // again by useTypeChange.
        binding.giftApplyButton.setOnClickListener {
            val isBet1 = when(dataItem.giftUseType) {
                TotalGiftUseType.BET1 ->  true
                TotalGiftUseType.BET2 -> false
            }
            onGiftUseClick.invoke(dataItem.giftItem, isBet1)
        }

        // These listeners capture data from this bind call, so a tap checks the amounts stored on
        // the item, not values later passed to updateMinMaxAmount. With showError true, an
        // out-of-range tap reports an error and leaves the selection unchanged.
        binding.bet2Type.setOnClickListener {
            betClick(TotalGiftUseType.BET2,data.minBetAmount2 ?: 0.0,data.maxBetAmount2 ?: 0.0,true)
            betclicked = true
        }
        binding.bet1Layout.setOnClickListener {
            betClick(TotalGiftUseType.BET1,data.minBetAmount1,data.maxBetAmount1,true)
            betclicked = true
        }
        // bet1Amount and bet2TypeAmount are left out of this list; their text is built above from
        // the amounts.
        CMSUpdate.updateTextView(listOf(binding.fbgText,binding.stakeText,binding.giftUseButton,binding.bet1Text,binding.bet2TypeText,binding.giftApplyButton,binding.cancelButton,binding.fullRedeemOnlyNotice), null)
    }

    /**
     * This greys the apply button and blocks taps on it; enableUseButton reverses all three
     * settings.
     */
    private fun disableUseButton(){
        binding.giftApplyButton.alpha = 0.5f
        binding.giftApplyButton.isEnabled = false
        binding.giftApplyButton.isClickable = false
    }

    /**
     * Only the card's own texts and the use button are greyed. The BET1/BET2 options and the apply
     * button keep the state that the range checks give them, and a tap on the card still toggles
     * expansion.
     */
    private fun disableWholeLayout() {
        binding.giftItemLayout.background =
            context.getDrawable(R.drawable.coupon_free_gift_disable)
        binding.currencyCode.setTextColor(context.getColor(R.color.fbg_disabled))
        binding.giftAmount.setTextColor(context.getColor(R.color.fbg_disabled))
        binding.fbgText.setTextColor(context.getColor(R.color.fbg_disabled))
        binding.stakeText.setTextColor(context.getColor(R.color.fbg_disabled))
        binding.giftExpiryTxt.setTextColor(context.getColor(R.color.fbg_disabled))
        binding.giftUseButton.setTextColor(context.getColor(R.color.fbg_disabled))
        binding.originalAmountTxt.setTextColor(context.getColor(R.color.fbg_disabled))
        binding.giftUseButton.alpha = 0.5f
        binding.giftUseButton.isEnabled = false

    }

    private fun enableUseButton(){
        binding.giftApplyButton.alpha = 1.0f
        binding.giftApplyButton.isEnabled = true
        binding.giftApplyButton.isClickable = true
    }

    /**
     * bind calls either this or disableWholeLayout on every bind, so a reused holder never keeps
     * the other state's background.
     */
    private fun enableWholeLayout() {
        binding.giftItemLayout.background =
            context.getDrawable(R.drawable.sg_gift_bg_v2)
        binding.currencyCode.setTextColor(context.getColor(R.color.white))
        binding.giftAmount.setTextColor(context.getColor(R.color.white))
        binding.fbgText.setTextColor(context.getColor(R.color.white))
        binding.stakeText.setTextColor(context.getColor(R.color.fbg_coupon_text1_color))
        binding.giftUseButton.setTextColor(context.getColor(R.color.fbg_coupon_text3_color))
        binding.giftExpiryTxt.setTextColor(context.getColor(R.color.fbg_coupon_text1_color))
        binding.originalAmountTxt.setTextColor(context.getColor(R.color.fbg_coupon_text1_color))
        binding.giftUseButton.alpha = 1f
        binding.giftUseButton.isEnabled = true
    }

    /**
     * This reads only dataItem and context, so it must run after bind assigns them. It also sets
     * disableBet flags to true for out-of-range options but never back to false.
     */
    private fun fillCouponInfo() {
        binding.giftAmountTypeSelection.apply {
            visibility = if (dataItem.expand) View.VISIBLE else View.GONE
        }
        // startAnimation only schedules the animation for the next frame, so the listener attached
        // just after it still receives onAnimationStart. When collapsed, the use button ends
        // visible; when expanded, it ends gone while the option picker shows.
        if (!dataItem.expand) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.zoom_in)
            binding.giftUseButton.startAnimation(animation)
            animation.setAnimationListener(object: Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    binding.giftUseButton.visibility = View.GONE
                }

                override fun onAnimationEnd(animation: Animation?) {binding.giftUseButton.visibility = View.VISIBLE}

                override fun onAnimationRepeat(animation: Animation?) {}

            })
        } else {
            val animation = AnimationUtils.loadAnimation(context, R.anim.zoom_out)
            binding.giftUseButton.startAnimation(animation)
            animation.setAnimationListener(object: Animation.AnimationListener{
                override fun onAnimationStart(animation: Animation?) {
                    binding.giftUseButton.visibility = View.VISIBLE
                }
                override fun onAnimationEnd(animation: Animation?) {
                    binding.giftUseButton.visibility = View.GONE
                }
                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
        // These display strings come pre-formatted on the GiftItemExtend; only the currency code
        // is resolved here.
        binding.currencyCode.text = CMSUpdate.getCurrencySymbol(dataItem.currency)
        binding.originalAmountTxt.text = dataItem.availableText
        binding.giftExpiryTxt.text = dataItem.expiryText
        binding.giftAmount.text = dataItem.giftAmount
        // Dims the BET1 option when the balance is outside its range, and restores its alpha and
        // colours otherwise.
        if (dataItem.giftItem.curBal < dataItem.minBetAmount1 || dataItem.giftItem.curBal > dataItem.maxBetAmount1) {
            binding.bet1Layout.alpha = 0.5f
            binding.bet1Text.setTextColor(context.getColor(R.color.color_dddddd))
            binding.bet1Amount.setTextColor(context.getColor(R.color.color_dddddd))
            disableBet1 = true
        } else {
            binding.bet1Layout.alpha = 1f
            binding.bet1Text.setTextColor(bet1TextColors)
            binding.bet1Amount.setTextColor(bet1AmountColors)
        }
        // Null BET2 bounds count as 0, so with no BET2 range any positive balance fails the max
        // test. For example, curBal 25 > 0 dims BET2, while curBal 0 passes both tests.
        if (dataItem.giftItem.curBal < (dataItem.minBetAmount2 ?: 0.0) || dataItem.giftItem.curBal > (dataItem.maxBetAmount2 ?: 0.0)) {
            binding.bet2TypeText.setTextColor(context.getColor(R.color.color_dddddd))
            binding.bet2Type.alpha = 0.5f
            binding.bet2TypeAmount.setTextColor(context.getColor(R.color.color_dddddd))
            disableBet2 = true
        } else {
            binding.bet2Type.alpha = 1f
            binding.bet2TypeText.setTextColor(bet2TextColors)
            binding.bet2TypeAmount.setTextColor(bet2AmountColors)
        }
    }

    /**
     * bet1Layout and bet2Type are MaterialButtons. Selecting one adds the checkmark icon with a
     * white tint and the selected background tint.
     */
    private fun selectGiftUseType(button: MaterialButton) {
        button.icon = binding.bet1Layout.resources.getDrawable(R.drawable.fbg_checkmark, null)
        button.iconTint = ControlPanelContent.getColorStateList(null, binding.bet1Layout.resources, R.color.white)
        button.backgroundTintList = ControlPanelContent.getColorStateList(null, binding.bet1Layout.resources, R.color.fbg_use_type_tint_color_selected)
    }

    /**
     * Removing the icon is enough to hide the checkmark; only the background tint is switched
     * back.
     */
    private fun unSelectGiftUseType(button: MaterialButton) {
        button.icon = null
        button.backgroundTintList = ControlPanelContent.getColorStateList(null, binding.bet1Layout.resources, R.color.fbg_use_type_tint_color_unselected)
    }

    /**
     * This keeps the two options mutually exclusive and enables the apply button. It records the
     * choice in both selectedGiftType and giftUseType, and giftUseType is what the click handlers
     * report. It also disables the other option's amount text, and nothing shown here enables it
     * again.
     */
    private fun useTypeChange(type: TotalGiftUseType) {
        when(type) {
            TotalGiftUseType.BET1 -> {
                selectGiftUseType(binding.bet1Layout)
                unSelectGiftUseType(binding.bet2Type)
                binding.bet2TypeAmount.isEnabled = false
                enableUseButton()

                dataItem.selectedGiftType = TotalGiftUseType.BET1
                dataItem.giftUseType = TotalGiftUseType.BET1
            }
            TotalGiftUseType.BET2 -> {
                selectGiftUseType(binding.bet2Type)
                unSelectGiftUseType(binding.bet1Layout)
                enableUseButton()
                binding.bet1Amount.isEnabled = false
                dataItem.selectedGiftType = TotalGiftUseType.BET2
                dataItem.giftUseType = TotalGiftUseType.BET2
            }
        }
    }

    /**
     * The bounds are inclusive, so curBal 100 with range 10–100 passes. The method returns true,
     * meaning disabled, when curBal is below min or above max; the error is reported only if
     * showError is set. Otherwise it selects the option as a side effect and returns false, so
     * calls with showError false still change the selection.
     */
    fun betClick(sHGiftUseType:TotalGiftUseType, minAmount:Double, maxAmount:Double, showError:Boolean):Boolean{
        if(dataItem.giftItem.curBal<minAmount){
            if(showError)onBetClickError(CMSUpdate.findValue(context.getString(R.string.fbg_gift_less_than_min_cms),context.getString(R.string.gift_less_min)),R.color.warn_toast)
            return true
        }
        if(dataItem.giftItem.curBal>maxAmount){
            if(showError)onBetClickError(CMSUpdate.findValue(context.getString(R.string.fbg_gift_more_than_max_cms),context.getString(R.string.gift_more_max)),R.color.warn_toast)
            return true
        }
        useTypeChange(sHGiftUseType)
        return false
    }

    /**
     * This leaves disableBet1 and disableBet2 untouched.
     */
    fun disableAllBet(){
        unSelectGiftUseType(binding.bet1Layout)
        unSelectGiftUseType(binding.bet2Type)
        disableUseButton()
    }

    /**
     * This does nothing for a collapsed item. For an expanded one, it invokes scrollBy on the main
     * thread 10 ms later instead of immediately.
     */
    fun scrollByPosition(scrollBy: (Int) -> Unit, incr: Int) {
        if (dataItem.expand) {
            Handler(Looper.getMainLooper()).postDelayed({ scrollBy.invoke(incr) }, 10)
        }
    }

    /**
     * Note the parameter order: both minima come first, then both maxima. The labels are always
     * rewritten, but the range checks run only when the bounds differ from those stored on
     * dataItem, which this method does not update.
     */
    fun updateMinMaxAmount(minBetAmount1: Double, minBetAmount2:Double, maxBetAmount1: Double, maxBetAmount2: Double) {
        binding.bet1Amount.text = context.getString(R.string.fbg_bet_amount, findValue(context.getString(R.string.min_bet_text_cms),"Min Bet"), CMSUpdate.getCurrencySymbol(dataItem.currency), AmountFormat.amountDisplay(minBetAmount1), findValue(context.getString(R.string.max_bet_text_cms),"Max Bet") , CMSUpdate.getCurrencySymbol(dataItem.currency), AmountFormat.amountDisplay(maxBetAmount1))
        binding.bet2TypeAmount.text = context.getString(R.string.fbg_bet_amount, findValue(context.getString(R.string.min_bet_text_cms),"Min Bet") , CMSUpdate.getCurrencySymbol(dataItem.currency), AmountFormat.amountDisplay(minBetAmount2), findValue(context.getString(R.string.max_bet_text_cms),"Max Bet") , CMSUpdate.getCurrencySymbol(dataItem.currency), AmountFormat.amountDisplay(maxBetAmount2))
        // BET1 is rechecked only when its bounds changed. A failing check dims it. A passing one
        // selects BET1 through betClick but does not undo any earlier dimming.
        if (dataItem.minBetAmount1 != minBetAmount1 || dataItem.maxBetAmount1 != maxBetAmount1) {
            disableBet1 = betClick(TotalGiftUseType.BET1,minBetAmount1,maxBetAmount1,false)
            if (disableBet1) {
                binding.bet1Layout.alpha = 0.5f
                binding.bet1Amount.setTextColor(context.getColor(R.color.color_dddddd))
                binding.bet1Text.setTextColor(context.getColor(R.color.color_dddddd))
                // BET2 is rechecked only inside this branch, when BET1's bounds changed and BET1
                // now fails. For example, stored range1 10–50, new range1 10–40 and curBal 45 dims
                // BET1, and then BET2 is tested if its bounds also changed.
                if (dataItem.minBetAmount2 != minBetAmount2 || dataItem.maxBetAmount2 != maxBetAmount2) {
                    disableBet2 = betClick(TotalGiftUseType.BET2,minBetAmount2,maxBetAmount2,false)
                    if (disableBet2) {
                        binding.bet2Type.alpha = 0.5f
                        binding.bet2TypeText.setTextColor(context.getColor(R.color.color_dddddd))
                        binding.bet2TypeAmount.setTextColor(context.getColor(R.color.color_dddddd))
                    }
                }
            }
        }
    }

    companion object {
        fun from(recyclerView : RecyclerView,
            activity: Activity,
            parent: ViewGroup,
            closeAllGiftBox: (SGTotalFreeBetGiftDialog.GiftItemExtend) -> Unit,
            onGiftUseClick: (GiftItem, Boolean) -> Unit,
            onBetClickError: (String, Int) -> Unit,
            isChildListEnable: Boolean
        ): SGTotalFreeBetGiftItemViewHolder {
            val from = LayoutInflater.from(parent.context)
            // attachToParent is false because RecyclerView attaches item views itself; the parent
            // is still passed so layout parameters are resolved.
            val binding = SgTotalFbgGiftItemBinding.inflate(from, parent, false)
            return SGTotalFreeBetGiftItemViewHolder(
                recyclerView,
                activity,
                binding,
                closeAllGiftBox,
                onGiftUseClick,
                onBetClickError,
                isChildListEnable
            )
        }
    }
}
