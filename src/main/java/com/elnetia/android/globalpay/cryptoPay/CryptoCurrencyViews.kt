/*
 * Extension functions on CryptoCurrency that give the crypto pages a currency's text and drawable.
 * Only the name needs a Context, to resolve its string resource.
 */
package com.elnetia.android.globalpay.cryptoPay

import android.content.Context
import com.renvato.app.android.R
import vc.CryptoCurrency

/** How the crypto pages show a currency: its code, its icon and its name. */
internal fun CryptoCurrency.label(): String = code

/**
 * Every currency gets the same drawable.
 */
internal fun CryptoCurrency.iconRes(): Int = R.drawable.crypto_ic_currency

internal fun CryptoCurrency.displayName(context: Context): String = when (this) {
    CryptoCurrency.BTC -> context.getString(R.string.page_payment_crypto__bitcoin)
    CryptoCurrency.ETH -> context.getString(R.string.page_payment_crypto__ethereum)
    CryptoCurrency.USDT -> context.getString(R.string.page_payment_crypto__tether)
    CryptoCurrency.USDC -> context.getString(R.string.page_payment_crypto__usd_coin)
    CryptoCurrency.TRX -> context.getString(R.string.page_payment_crypto__tron)
    CryptoCurrency.LTC -> context.getString(R.string.page_payment_crypto__litecoin)
    // UNDEFINED has no name. The when lists each constant, so a new constant must be added here
    // for this to compile.
    CryptoCurrency.UNDEFINED -> ""
}
