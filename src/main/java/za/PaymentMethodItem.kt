package za

import androidx.annotation.DrawableRes

/** The channel a withdrawal goes to: its name, icon and a note. */
data class PaymentMethodItem(val name: String, @DrawableRes val iconRes: Int, val desc: String)
