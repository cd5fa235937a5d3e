package com.elnetia.android.globalpay.cryptoPay

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.renvato.app.android.R

/**
 * The cover of the crypto pay result page while its trade loads: [reset] shows the spinner the page starts with,
 * [showLoading] the trade still pending (a tap asks again, through the page's click listener), [hideLoading] the
 * page itself.
 */
class CryptoPayLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val progress = ProgressBar(context)
    private val message = TextView(context).apply {
        gravity = Gravity.CENTER
        setText(R.string.crypto_pay_trade_pending)
        setTextColor(context.getColor(R.color.pay_text_primary))
    }

    init {
        isClickable = true
        setBackgroundColor(context.getColor(R.color.pay_background))
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(progress)
            addView(message)
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun reset() {
        visibility = View.VISIBLE
        progress.visibility = View.VISIBLE
        message.visibility = View.GONE
    }

    fun showLoading() {
        visibility = View.VISIBLE
        progress.visibility = View.GONE
        message.visibility = View.VISIBLE
    }

    fun hideLoading() {
        visibility = View.GONE
    }
}
