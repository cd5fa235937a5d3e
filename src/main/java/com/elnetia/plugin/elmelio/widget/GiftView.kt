package com.elnetia.plugin.elmelio.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.renvato.app.android.R

/**
 * A gift card: where the gift is used, its amount and its condition, on the background of its kind (cash, discount
 * or free bet); its children are those of layout gift_view.
 */
class GiftView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val kind: TextView by lazy { ViewCompat.requireViewById<TextView>(this, R.id.gift_kind) }
    private val amount: TextView by lazy { ViewCompat.requireViewById<TextView>(this, R.id.gift_amount) }
    private val info: TextView by lazy { ViewCompat.requireViewById<TextView>(this, R.id.gift_info) }

    fun setKind(text: String) {
        kind.text = text
    }

    fun setAmount(currency: String, amountText: String) {
        amount.text = "$currency $amountText"
    }

    fun setInfo(text: String) {
        info.text = text
    }

    fun showCashStyle() = setBackgroundResource(R.drawable.spr_gift_cash_bg)

    fun showDiscountStyle() = setBackgroundResource(R.drawable.spr_gift_discount_bg)

    fun showFreeBetStyle() = setBackgroundResource(R.drawable.spr_gift_free_bet_bg)
}
