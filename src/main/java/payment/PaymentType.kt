package payment

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.renvato.app.android.R

/** A way of paying a deposit that a claim names: its channel id, icon and label. */
enum class PaymentType(val payChannelId: Int, @DrawableRes val iconRes: Int, @StringRes val labelRes: Int) {
    MOBILE_MONEY(40, R.drawable.payments_ic_mobile_money, R.string.common_payment_providers__mobile_money),
    CARD_DEPOSIT(41, R.drawable.payments_ic_card, R.string.common_payment_providers__card),
}
