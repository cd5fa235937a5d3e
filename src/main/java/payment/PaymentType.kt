package payment

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.elnetia.android.R

/** A deposit channel as the pay pages offer it: its id at the back end, its icon and its name. */
enum class PaymentType(val payChannelId: Int, @DrawableRes val iconRes: Int, @StringRes val labelRes: Int) {
    MOBILE_MONEY(40, R.drawable.spr_ic_payment_mobile_money, R.string.page_payment__mobile_money),
    CARD_DEPOSIT(41, R.drawable.spr_ic_payment_card, R.string.page_payment__card),
}
