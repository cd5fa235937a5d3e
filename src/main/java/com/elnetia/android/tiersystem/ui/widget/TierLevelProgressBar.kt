/*
 * Shows tier completion as a progress bar with a percentage label and two end labels, in either a
 * large or a small percentage style. The caller picks the style through the TierProgressData
 * subtype it passes to set, and that object also supplies the bar value and both labels.
 */
package com.elnetia.android.tiersystem.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvato.app.android.R
import java.math.RoundingMode
import java.text.DecimalFormat
import nv.ViewTierLevelProgressBarBinding
import com.dorrimex.android.common.extensions.hide
import com.dorrimex.android.common.extensions.show

class TierLevelProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = ViewTierLevelProgressBarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Sealed with exactly two subclasses, so set can treat anything that is not LargeProgressData
     * as SmallProgressData.
     */
    sealed class TierProgressData(
        val progress: Float,
        val leftLabel: String,
        val rightLabel: String,
    ) {
        class LargeProgressData(progress: Float, leftLabel: String, rightLabel: String) :
            TierProgressData(progress, leftLabel, rightLabel)

        class SmallProgressData(progress: Float, leftLabel: String, rightLabel: String) :
            TierProgressData(progress, leftLabel, rightLabel)
    }

    fun set(data: TierProgressData) {
        // Formats with at most two decimals and truncates instead of rounding: 42.678 becomes
        // 42.67, and 50.0 becomes 50.
        val df = DecimalFormat("###.##").apply { roundingMode = RoundingMode.DOWN }
        // Only the group that matches the subtype is shown, and its percentage text receives the
        // formatted value.
        if (data is TierProgressData.LargeProgressData) {
            binding.groupLarge.show()
            binding.groupSmall.hide()
            binding.largePercentage.text = context.getString(
                R.string.tier_level_complete_percentage,
                df.format(data.progress),
            )
        } else {
            binding.groupLarge.hide()
            binding.groupSmall.show()
            binding.smallPercentage.text = context.getString(
                R.string.tier_level_complete_percentage,
                df.format(data.progress),
            )
        }
        // The bar receives the truncated integer, so a progress of 42.678 sets it to 42.
        binding.progressBar.progress = data.progress.toInt()
        binding.leftLabel.text = data.leftLabel
        binding.rightLabel.text = data.rightLabel
    }
}
