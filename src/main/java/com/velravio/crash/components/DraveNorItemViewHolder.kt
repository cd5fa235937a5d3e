/*
 * Binds one DraveNorItem to a recycled bet history row. bind only stores the item and wires the
 * details toggle. The caller must use fillListDetail and fillDetails to draw anything. The
 * expanded state lives in the item's isExpanded flag, and each toggle redraws the panel from it.
 * Recycled rows keep whatever the previous item left behind, so text sizes, colours, visibilities
 * and tags are reset or set in every branch, and the inflated sizes are cached for that. Labels
 * are then passed to CMSUpdate.updateTextView after their tags are set.
 */
package com.velravio.crash.components

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import com.velravio.commons.chat.views.ChatActivity
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.Analytics
import com.velravio.commons.utils.DraveNorUtility
import com.velravio.commons.views.GameMainActivity
import com.velravio.crash.CrashFragment
import com.velravio.crash.design.BaseColors
import com.velravio.crash.remote.models.DraveNorItem
import com.velravio.sglibrary.databinding.SjDravenorItemBinding
import com.velravio.sportykick.utils.CoefficientDisplay
import com.velravio.sportyjet.utils.CoefficientDisplay as CoefficientJetDisplay
import com.velravio.ralnomex.utils.CoefficientDisplay as CoefficientSkillsDisplay

/**
 * Holds one bet history row; fillListDetail draws the collapsed summary and fillDetails draws the
 * expandable detail panel, both from the same DraveNorItem.
 */
class DraveNorItemViewHolder(
    val binding: SjDravenorItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The item from the latest bind. The details click listener flips isExpanded on this object,
     * so the state stays with the data rather than the holder.
     */
    private lateinit var dataItem: DraveNorItem

    // Sizes and colours as inflated, so each bind starts from the layout's own values.
    private val stakeTextSize = binding.stakeTv.textSize
    private val statusTextSize = binding.statusItemView.textSize
    /**
     * Kept as a full ColorStateList so every state colour comes back after the Pending branch
     * overrides the status colour.
     */
    private val statusTextColors = binding.statusItemView.textColors

    /**
     * Draws nothing itself. Each call replaces the click listener, so a recycled holder never
     * toggles an item it showed earlier.
     */
    fun bind(
        data: DraveNorItem,
        context: Activity,
        botId: String,
        roomId: String,
        gameName: String,
        colorsGameName: String,
        onFairnessClick: (roundId: String) -> Unit
    ) {
        this.dataItem = data
        binding.details.setOnClickListener {
            // Flipping the flag first and then calling fillDetails redraws the panel at once from
            // the new state.
            dataItem.isExpanded  = !dataItem.isExpanded
            fillDetails(dataItem, context, botId, roomId, gameName,colorsGameName,onFairnessClick)
        }
    }

    /**
     * Adds a one-shot check that runs after the next layout pass. If the text wraps onto more than
     * one line, it shrinks the text once by a factor of 1.2. fillListDetail restores the cached
     * sizes before each attach, so repeated binds do not compound the shrink.
     */
    private fun attachTextViewLayoutListener(textView: TextView) {
        textView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removed before resizing, because setTextSize triggers another layout that would
                // otherwise shrink the text again.
                textView.removeOnLayoutChangeListener(this)
                // Shrink the text when it wraps onto more than one line
                if (textView.layout != null && textView.layout.lineCount > 1) {
                    // textSize is in pixels, so it is divided by scaledDensity to get sp and then
                    // by 1.2. For example, 24px at scaledDensity 2.0 gives 12sp, then 10sp, which
                    // is 20px.
                    val newSize =
                        (textView.textSize / textView.resources.displayMetrics.scaledDensity / 1.2)
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, newSize.toFloat())
                }
            }
        })
    }

    /**
     * Shows or hides the detail panel according to data.isExpanded. The fairness and chat
     * listeners and the CMS label update run in both states.
     */
    fun fillDetails(
        data: DraveNorItem,
        context: Activity,
        botId: String,
        roomId: String,
        gameName: String,
        colorsGameName: String,
        onFairnessClick: (roundId: String) -> Unit
    ) {
        if (data.isExpanded) {
            // The colour table depends on colorsGameName. Both "crazy-rider" and "sporty-kick" use
            // the sportykick CoefficientDisplay, "sporty-skills" uses the ralnomex one, and any
            // other name uses the sportyjet one. Each maps houseCoefficient to a colour resource
            // id for getColor.
            binding.yourPickTxt.setTextColor(
                when (colorsGameName) {
                    "crazy-rider" -> {
                        context.getColor(
                            CoefficientDisplay.getChipColorHistory(data.houseCoefficient)
                        )
                    }
                    "sporty-kick" -> {
                        context.getColor(
                            CoefficientDisplay.getChipColorHistory(data.houseCoefficient)
                        )
                    }
                    "sporty-skills" -> {
                        context.getColor(
                            CoefficientSkillsDisplay.getChipColorHistory(data.houseCoefficient)
                        )
                    }
                    else -> {
                        context.getColor(
                            CoefficientJetDisplay.getChipColorHistory(data.houseCoefficient)
                        )
                    }
                }
            )
            // Formats to two decimals in VelraVioManager.locale, so 2.5 becomes "2.50", or "2,50"
            // in a comma-decimal locale, before going into R.string.coeff.
            binding.yourPickTxt.text = context.getString(
                R.string.coeff,
                String.format(VelraVioManager.locale, "%.2f",data.houseCoefficient).toString()
            )
            binding.moreDetailContent.visibility = View.VISIBLE
            // The gift panel is hidden explicitly when there is no gift, because a recycled row
            // may still show the previous item's panel.
            if (data.giftAmount > 0) {
                fillGiftDetails(data)
            } else {
                binding.giftDetail.visibility = View.GONE
            }

            binding.imageArrowDown.visibility = View.GONE
            binding.imageArrowUp.visibility = View.VISIBLE

            binding.ticketNumber.text = data.ticketId
            binding.roundNumber.text = data.roundId
            binding.ticketNumber.setOnClickListener { DraveNorUtility.goToTransaction(data.ticketId) }
            binding.buttonItemView.setText(R.string.bet_history_hide_detail)
            // The prefix is chosen in this order: a target coefficient gives O/U, otherwise both
            // range bounds give Range, otherwise Coeff. The tag is set alongside the text so it
            // matches the label when coeffPrefix reaches CMSUpdate.updateTextView below.
            if (data.targetCoefficient != null) {
                binding.coeffPrefix.text = "O/U"
                binding.coeffPrefix.tag = context.getString(R.string.over_under_cms)
            } else if (data.startCoefficient != null && data.endCoefficient != null) {
                binding.coeffPrefix.text = "Range"
                binding.coeffPrefix.tag = context.getString(R.string.range_cms)
            } else {
                binding.coeffPrefix.text = "Coeff"
                binding.coeffPrefix.tag = context.getString(R.string.coeff_text_cms)
            }
        } else {
            // Collapsed: hides the panel and swaps the arrows. Listeners and the CMS update below
            // still run.
            binding.moreDetailContent.visibility = View.GONE
            binding.imageArrowDown.visibility = View.VISIBLE
            binding.imageArrowUp.visibility = View.GONE
            binding.buttonItemView.setText(R.string.bet_history_show_detail)
        }
        // Passes the round id to the caller's callback and sends an analytics event with fixed
        // labels.
        binding.fairness.setOnClickListener {
            onFairnessClick.invoke(data.roundId)
            Analytics.sendEvents("FairnessClicked", "Sporty Hero", "bet history")
        }
        binding.chat.setOnClickListener {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("roomId", roomId)
            intent.putExtra("botId", botId)
            intent.putExtra("color", R.color.toolbar_strip_bottle)
            intent.putExtra("gameName", gameName)
            // The whole item goes into the intent, so DraveNorItem must be one of the Parcelable
            // or Serializable types Intent.putExtra accepts.
            intent.putExtra("betObject", data)
            intent.putExtra("share_data_type", "bet_history")
            // The extra key comes from a string resource, not a literal.
            intent.putExtra(context.getString(R.string.colors_game_name), colorsGameName)
            try {
                // The cast throws when context is not a GameMainActivity. The catch swallows that,
                // so the chat still opens. The flag is set only when main_game_container holds a
                // CrashFragment.
                val fragment = (context as GameMainActivity).supportFragmentManager.findFragmentById(
                    R.id.main_game_container
                )
                if (fragment is CrashFragment) {
                    fragment.isChatVisible = true
                }
            } catch (e: Exception) {
                // no-op
            }
            // Started after the fragment flag is set, so the flag is already true when the chat
            // activity opens.
            context.startActivity(intent)
        }

        // Runs on every call, whether expanded or collapsed, after coeffPrefix has received its
        // tag.
        CMSUpdate.updateTextView(
            mutableListOf(
                binding.buttonItemView,
                binding.totalStakeTv,
                binding.freeBetGiftTv,
                binding.youPaidTv,
                binding.buttonItemView,
                binding.totalWinTv,
                binding.freeBetGiftWinTv,
                binding.yourPickPrefix,
                binding.youWinTv,
                binding.roundId,
                binding.ticketId,
                binding.coeffPrefix
            ),
            null
        )
    }

    /**
     * Needed because the deduction lines build text by concatenating "- " with the formatted
     * amount.
     */
    @SuppressLint("SetTextI18n")
    private fun fillGiftDetails(item: DraveNorItem) {
        binding.giftDetail.visibility = View.VISIBLE
        // The paid amount comes from actualDebitedAmount rather than being computed here. A stake
        // of 100 with a gift of 20 shows 100, "- 20" and whatever actualDebitedAmount holds.
        binding.totalStakeAmountTv.text = AmountFormat.amountDisplay(item.stakeAmount)
        binding.fbgAmountTv.text = "- " + AmountFormat.amountDisplay(item.giftAmount)
        binding.youPaidAmountTv.text = AmountFormat.amountDisplay(item.actualDebitedAmount)
        // The win breakdown appears only for a positive payout. It repeats the gift as a deduction
        // and shows actualCreditedAmount as the amount won.
        if (item.payoutAmount > 0) {
            binding.giftWinDetail.visibility = View.VISIBLE
            binding.giftWinDetailBelow.visibility = View.VISIBLE
            binding.totalWinAmountTv.text = AmountFormat.amountDisplay(item.payoutAmount)
            binding.fbgWinAmountTv.text = "- " + AmountFormat.amountDisplay(item.giftAmount)
            binding.youWinAmountTv.text = AmountFormat.amountDisplay(item.actualCreditedAmount)
        } else {
            binding.giftWinDetail.visibility = View.GONE
            binding.giftWinDetailBelow.visibility = View.GONE
        }
    }

    /**
     * Draws the collapsed row. After resetting cached styles, it splits on payoutAmount: a
     * positive payout takes the won branch, and anything else, including zero, takes the status
     * branch.
     */
    fun fillListDetail(context: Context, data: DraveNorItem, roomId: String,gameColors : BaseColors,colorsGameName:String) {
        binding.draveNorItem.setBackgroundColor(gameColors.draveNorRowItemColor.toArgb())
        binding.timeItemView.text = DraveNorUtility.draveNorTime(data.createdAt)
        // Restores the inflated pixel sizes, undoing any earlier shrink, before new shrink
        // listeners are attached.
        binding.stakeTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, stakeTextSize)
        binding.statusItemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, statusTextSize)
        binding.statusItemView.setTextColor(statusTextColors)
        binding.stakeTv.text = DraveNorUtility.draveNorAmount(data.stakeAmount)
        attachTextViewLayoutListener(binding.stakeTv)

        val resultChipColor = gameColors.draveNorResultChipBgColor.toArgb()
        (binding.coeffItem.background as? android.graphics.drawable.GradientDrawable)?.let {
            it.setColor(resultChipColor)
        }
        (binding.yourPickTxt.background as? android.graphics.drawable.GradientDrawable)?.let {
            it.setColor(resultChipColor)
        }

        // Defaults for a plain coefficient. The O/U branches swap these visibilities.
        binding.coeffItem.visibility = View.VISIBLE
        binding.overUnderCoeff.visibility = View.GONE
        if (data.payoutAmount > 0) {
            (binding.coeffItem.background as? android.graphics.drawable.GradientDrawable)?.let {
                // mutate gives this view its own drawable state, so setColor does not change other
                // views that share the same background.
                it.mutate()
                it.setColor(resultChipColor)
            }
            ViewCompat.setBackgroundTintList(
                binding.yourPickTxt,
                ColorStateList.valueOf(resultChipColor)
            )
            ViewCompat.setBackgroundTintList(
                binding.coeffItem,
                ColorStateList.valueOf(resultChipColor)
            )
            // A won row shows one of three forms: O/U with the target and an arrow, a range, or
            // the cashout coefficient.
            if (data.targetCoefficient != null) {
                binding.ouCoeff.text = context.getString(
                    R.string.coeff,
                    data.targetCoefficient.toString()
                )
                binding.coeffItem.visibility = View.GONE
                binding.overUnderCoeff.visibility = View.VISIBLE
                // The comparison is exact and case-sensitive. Any other sideBetType, including
                // null, rotates the arrow to 270.
                if (data.sideBetType == "OVER") {
                    binding.overUnderImage.rotation = 90f
                } else {
                    binding.overUnderImage.rotation = 270f
                }
            } else if (data.startCoefficient != null && data.endCoefficient != null) {
                // Each bound's toString() goes through R.string.coeff, the two are joined with " -
                // ", and a trailing space is appended.
                binding.coeffItem.text =
                    context.getString(
                        R.string.coeff,
                        data.startCoefficient.toString()
                    ) +
                        " - " + context.getString(
                            R.string.coeff,
                            data.endCoefficient.toString()
                        ) + " "
            } else {
                binding.coeffItem.text = context.getString(
                    R.string.coeff,
                    data.cashoutCoefficientStr
                )
                // Only "sporty-skills" uses the ralnomex table here. Every other name, including
                // "crazy-rider" and "sporty-kick", uses the sportyjet table. A null
                // cashoutCoefficient is coloured as 0.0.
                binding.coeffItem.setTextColor(
                    if (colorsGameName == "sporty-skills") {
                        context.getColor(
                            CoefficientSkillsDisplay.getChipColorHistory(
                                data.cashoutCoefficient ?: 0.0
                            )
                        )
                    } else {
                        context.getColor(
                            CoefficientJetDisplay.getChipColorHistory(
                                data.cashoutCoefficient ?: 0.0
                            )
                        )
                    }
                )
            }
            binding.winImage.visibility = View.VISIBLE
            // The status column shows the payout, and it gets its own shrink check.
            binding.statusItemView.text = DraveNorUtility.draveNorAmount(data.payoutAmount)
            attachTextViewLayoutListener(binding.statusItemView)
            // Chat is offered only for won rows that have a non-empty roomId.
            if (roomId.isEmpty()) {
                binding.chat.visibility = View.GONE
            } else {
                binding.chat.visibility = View.VISIBLE
            }
        } else {
            // The text starts as ticketStatus. Only "Pending", in any case, gets the pending
            // colour. Every other status keeps the colours restored above, and its tag is set to
            // the lost key.
            binding.statusItemView.text = data.ticketStatus
            if (data.ticketStatus.equals("Pending", ignoreCase = true)) {
                binding.statusItemView.setTextColor(context.getColor(R.color.pending_text))
                binding.statusItemView.tag = context.getString(R.string.pending_cms)
            } else {
                binding.statusItemView.tag = context.getString(R.string.lost_cms)
            }
            binding.winImage.visibility = View.GONE
            // The status is overridden with "Pending" when the house coefficient lies beyond the
            // target on the bet's side. For OVER with a target of 2.0, a house value of 2.4 gives
            // "Pending", while 2.0 keeps ticketStatus.
            if (data.targetCoefficient != null) {
                binding.ouCoeff.text = context.getString(
                    R.string.coeff,
                    data.targetCoefficient.toString()
                )
                binding.coeffItem.visibility = View.GONE
                binding.overUnderCoeff.visibility = View.VISIBLE
                if (data.sideBetType == "OVER") {
                    if (data.houseCoefficient > data.targetCoefficient!!) {
                        binding.statusItemView.text = "Pending"
                        binding.statusItemView.tag = context.getString(R.string.pending_cms)
                    }
                    binding.overUnderImage.rotation = 90f
                } else {
                    // The non-OVER side mirrors this. With a target of 2.0, a house value of 1.8
                    // gives "Pending".
                    if (data.houseCoefficient < data.targetCoefficient!!) {
                        binding.statusItemView.text = "Pending"
                        binding.statusItemView.tag = context.getString(R.string.pending_cms)
                    }
                    binding.overUnderImage.rotation = 270f
                }
            } else if (data.startCoefficient != null && data.endCoefficient != null) {
                // Both bounds are inclusive. With a range of 1.5 to 3.0, a house value of 3.0
                // gives "Pending", while 3.01 keeps ticketStatus.
                if (data.houseCoefficient >= data.startCoefficient!! &&
                    data.houseCoefficient <= data.endCoefficient!!
                ) {
                    binding.statusItemView.text = "Pending"
                    binding.statusItemView.tag = context.getString(R.string.pending_cms)
                }
                (binding.coeffItem.background as? android.graphics.drawable.GradientDrawable)?.let {
                    it.mutate()
                    it.setColor(resultChipColor)
                }
                ViewCompat.setBackgroundTintList(
                    binding.coeffItem,
                    ColorStateList.valueOf(resultChipColor)
                )
                ViewCompat.setBackgroundTintList(
                    binding.yourPickTxt,
                    ColorStateList.valueOf(resultChipColor)
                )
                binding.coeffItem.text =
                    context.getString(
                        R.string.coeff,
                        data.startCoefficient.toString()
                    ) +
                        " - " + context.getString(
                            R.string.coeff,
                            data.endCoefficient.toString()
                        ) + " "
            } else {
                (binding.coeffItem.background as? android.graphics.drawable.GradientDrawable)?.let {
                    it.mutate()
                    it.setColor(Color.Magenta.toArgb())
                }
                ViewCompat.setBackgroundTintList(
                    binding.coeffItem,
                    ColorStateList.valueOf(resultChipColor)
                )
                // "--" is the default. A Pending ticket replaces it with "Pending" in the pending
                // colour and sets the pending tag.
                binding.coeffItem.text = "--"
                if (data.ticketStatus.equals("Pending", ignoreCase = true)) {
                    binding.coeffItem.text = "Pending"
                    binding.coeffItem.setTextColor(context.getColor(R.color.pending_text))
                    binding.coeffItem.tag = context.getString(R.string.pending_cms)
                }
            }
            // Runs only in this branch, after the status tag has its final value.
            CMSUpdate.updateTextView(
                mutableListOf(binding.statusItemView),
                null
            )
            // Chat is always hidden for rows without a payout.
            binding.chat.visibility = View.GONE
        }
        // Set in both branches, so a recycled row never keeps the previous item's gift icon.
        binding.giftIcon.visibility = if (data.giftAmount > 0) View.VISIBLE else View.GONE
    }

    companion object {
        fun from(parent: ViewGroup): DraveNorItemViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToParent is false because RecyclerView attaches holder views itself.
            val binding = SjDravenorItemBinding.inflate(layoutInflater, parent, false)
            return DraveNorItemViewHolder(binding)
        }
    }
}
