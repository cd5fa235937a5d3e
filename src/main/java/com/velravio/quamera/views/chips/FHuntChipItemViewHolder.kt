/*
 * Binds one bet chip into a RecyclerView row. It sets the chip's formatted amount and image, and
 * it swaps the background and plays a press or release animation depending on the mode flag. Chips
 * outside the min..max range are dimmed and get a listener that ignores touches. Chips in range
 * get a touch listener that replays the animations on down, up and cancel, but only when the mode
 * flag is off and the adapter's isChipPressed flag is set. That listener reports the chip amount
 * to the callback on every finger lift. Both animations are loaded once per holder and reused
 * across binds.
 */
package com.velravio.quamera.views.chips

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.animation.AnimationUtils

import androidx.recyclerview.widget.RecyclerView

import com.velravio.aggregator.R
import com.velravio.commons.utils.AmountFormat
import com.velravio.quamera.utils.nil
import com.velravio.quamera.views.chips.adapter.BetChips
import com.velravio.quamera.views.chips.adapter.FHuntBetChipsAdapter
import com.velravio.quamera.views.chips.adapter.FHuntDraveNorCallbacks
import com.velravio.sglibrary.databinding.FhBetChipItemBinding

class FHuntChipItemViewHolder(
    val binding: FhBetChipItemBinding,
    val callback: FHuntDraveNorCallbacks,
    private val fHuntBetChipsAdapter: FHuntBetChipsAdapter
) : RecyclerView.ViewHolder(binding.root) {

    private var chipPressAnim =
        AnimationUtils.loadAnimation(binding.root.context, R.anim.fh_chip_press)

    private var chipReleaseAnim =
        AnimationUtils.loadAnimation(binding.root.context, R.anim.sg_chip_release)

    @SuppressLint("ClickableViewAccessibility")
    fun bind(
        betChip: BetChips,
        min: Double,
        max: Double,
        isModeChange: Boolean,
    ) {
        this.binding.tvChip.text = chipAmountFormatVertical(betChip.amount)
        binding.ivChip.setImageResource(betChip.imageId)
        if (isModeChange) {
            binding.ivChip.startAnimation(chipPressAnim)
            binding.chip.setBackgroundResource(R.drawable.fh_circle_chips_enable)
        } else {
            binding.ivChip.startAnimation(chipReleaseAnim)
            binding.chip.setBackgroundResource(R.drawable.fh_circle_chips_disable)
        }
        // The range check is inclusive, so a chip whose amount equals min or max stays fully
        // opaque and selectable.
        if (betChip.amount < min || betChip.amount > max) {
            this.binding.ivChip.alpha = 0.5f
            // Returning false leaves the touch unconsumed, so this chip never sees the later up
            // event and never reports a selection.
            this.binding.ivChip.setOnTouchListener { _, _ -> false }
        } else {
            this.binding.ivChip.alpha = 1.0f
            this.binding.ivChip.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Animation to chips
                        if (!isModeChange && fHuntBetChipsAdapter.isChipPressed) {
                            binding.ivChip.startAnimation(chipPressAnim)
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        // Animation to chips
                        if (!isModeChange && fHuntBetChipsAdapter.isChipPressed) {
                            binding.ivChip.startAnimation(chipReleaseAnim)
                        }
                        // There is no position check, so the amount is reported even if the finger
                        // is lifted outside the chip.
                        callback.onChipSelected(betChip.amount)
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        // Animation to chips
                        if (!isModeChange && fHuntBetChipsAdapter.isChipPressed) {
                            binding.ivChip.startAnimation(chipReleaseAnim)
                        }
                    }
                    else -> nil()
                }
                // Consuming ACTION_DOWN is what makes the view deliver the matching UP or CANCEL
                // to this listener.
                true
            }
        }
    }

    /**
     * Examples: 0.5 gives "0.5". 2500 is passed to AmountFormat.chipAmountFormat as 2500. 5.0
     * gives "5" because 5*100 equals 500. 2.5 stays "2.5" because 200 differs from 250. Digits
     * past the second decimal are truncated by toInt, so 5.001 also prints as "5".
     */
    private fun chipAmountFormatVertical(amount: Double): String {
        return when {
            // Return the amount if it is less than 1
            amount < 1 -> amount.toString()

            // Return chip amount according to format if it is greater than or equal to 1000
            amount >= 1000 -> AmountFormat.chipAmountFormat(amount.toLong())

            // Return the integer format if the amount has no fraction in its first two decimal places
            amount.toInt() * 100 == (amount * 100).toInt() -> amount.toInt().toString()

            // Return original amount
            else -> {
                amount.toString()
            }
        }
    }
}
