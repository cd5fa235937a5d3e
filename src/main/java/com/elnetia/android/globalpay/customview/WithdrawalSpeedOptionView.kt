/*
 * A card for one withdrawal speed option: a type icon and label, an estimated time, a fee and a
 * secondary fee. bindOption copies an option into the views and resets the card to the unselected
 * background. setSelected then switches between the selected and unselected looks. After binding,
 * setSelected(true) has to be called again to highlight a card.
 */
package com.elnetia.android.globalpay.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.renvato.app.android.R
import com.elnetia.android.globalpay.cryptoPay.WithdrawalSpeedOption
import ec.WithdrawalSpeedOptionBinding

class WithdrawalSpeedOptionView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    val binding = WithdrawalSpeedOptionBinding.inflate(LayoutInflater.from(context), this)

    fun bindOption(option: WithdrawalSpeedOption) {
        setBackground(R.drawable.bg_withdrawal_speed_option_unselected)
        // Inside run, iconRes and textRes are read from the type. When type is null the icon and
        // type label are left untouched and keep whatever an earlier bind set.
        option.type?.run {
            binding.icon.setImageDrawable(ContextCompat.getDrawable(context, iconRes))
            binding.typeText.text = context.getString(textRes)
        }
        binding.estimatedTimeText.text = option.estimatedTime
        binding.feeText.text = option.fee
        binding.secondaryFeeText.text = option.secondaryFee
    }

    /**
     * This is public, so callers can apply any drawable here; bindOption and setSelected overwrite
     * it with their own backgrounds.
     */
    fun setBackground(@DrawableRes res: Int) {
        binding.root.background = ContextCompat.getDrawable(context, res)
    }

    /**
     * Only the estimated time and secondary fee change colour here. The fee and type label keep
     * their colours in both states.
     */
    override fun setSelected(selected: Boolean) {
        if (selected) {
            binding.estimatedTimeText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.brand_secondary
                )
            )
            binding.secondaryFeeText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.brand_secondary
                )
            )
            setBackground(R.drawable.bg_withdrawal_speed_option_selected)
        } else {
            binding.estimatedTimeText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.text_type1_secondary
                )
            )
            binding.secondaryFeeText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.text_type1_secondary
                )
            )
            setBackground(R.drawable.bg_withdrawal_speed_option_unselected)
        }
    }

}
