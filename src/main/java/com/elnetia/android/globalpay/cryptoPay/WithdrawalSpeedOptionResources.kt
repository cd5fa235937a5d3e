package com.elnetia.android.globalpay.cryptoPay

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.renvato.app.android.R

/** The icon and label of a crypto withdrawal speed, by the fee type the server names. */
enum class WithdrawalSpeedOptionResources(@DrawableRes val iconRes: Int, @StringRes val textRes: Int) {
    STANDARD(R.drawable.ic_withdrawal_speed_standard, R.string.page_payment__withdrawal_speed_standard),
    FAST(R.drawable.ic_withdrawal_speed_fast, R.string.page_payment__withdrawal_speed_fast);

    companion object {
        fun from(feeType: String?): WithdrawalSpeedOptionResources? =
            entries.firstOrNull { it.name.equals(feeType, ignoreCase = true) }
    }
}
