package com.velravio.commons.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar
import com.velravio.commons.utils.AmountFormat
import com.velravio.sglibrary.databinding.SgBetchipSliderBinding
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * A game's stake slider, from the minimum to the maximum stake. It reports each change (and
 * whether the player made it), and the amount when a drag starts and when it ends.
 */
class ChipSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val binding = SgBetchipSliderBinding.inflate(LayoutInflater.from(context), this)
    private var min = 0.0
    private var max = 0.0
    private var onChange: (Double, Boolean) -> Unit = { _, _ -> }
    private var onStart: (Double?) -> Unit = {}
    private var onStop: (Double?) -> Unit = {}

    init {
        binding.seekbar.max = STEPS
        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val amount = getCurrentAmount()
                binding.tooltipSeekbar.text = AmountFormat.amountDisplay(amount)
                onChange(amount, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = onStart(getCurrentAmount())

            override fun onStopTrackingTouch(seekBar: SeekBar) = onStop(getCurrentAmount())
        })
    }

    fun setAmountChangeListener(
        change: (Double, Boolean) -> Unit,
        start: (Double?) -> Unit,
        stop: (Double?) -> Unit,
    ) {
        onChange = change
        onStart = start
        onStop = stop
    }

    /** The stake range and the amount the slider stands at. */
    fun setConfiguration(minAmount: Double?, maxAmount: Double?, current: Double?) {
        min = minAmount ?: 0.0
        max = maxOf(maxAmount ?: min, min)
        binding.minSeekBar.text = AmountFormat.amountDisplay(min)
        binding.maxSeekBar.text = AmountFormat.amountDisplay(max)
        current?.let { setBetAmount(it, null) }
    }

    /** Moves the slider to [amount] (within the range). */
    fun setBetAmount(amount: Double, chips: List<Double>?) {
        var progress = if (max > min) Math.round(((amount - min) / (max - min)) * STEPS).toInt().coerceIn(0, STEPS) else 0
        val target = BigDecimal.valueOf(amount).setScale(2, RoundingMode.DOWN).toDouble()
        if (progress < STEPS && BigDecimal.valueOf(min + (max - min) * progress / STEPS).setScale(2, RoundingMode.DOWN).toDouble() < target) progress++
        binding.seekbar.progress = progress
    }

    fun setSeekMax() {
        binding.seekbar.progress = STEPS
    }

    /** The stake the slider stands at, as shown: cut to two decimals, as [AmountFormat.amountDisplay] cuts it. */
    fun getCurrentAmount(): Double =
        BigDecimal.valueOf(min + (max - min) * binding.seekbar.progress / STEPS).setScale(2, RoundingMode.DOWN).toDouble()

    fun seekBarEnable(enabled: Boolean) {
        binding.seekbar.isEnabled = enabled
    }

    fun seekBarColor(color: Int) {
        binding.seekbar.progressTintList = ColorStateList.valueOf(color)
    }

    fun setTooltipColor(drawableRes: Int) {
        binding.tooltipSeekbar.setBackgroundResource(drawableRes)
    }

    private companion object {
        const val STEPS = 1000
    }
}
