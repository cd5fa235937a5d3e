package com.elnetia.android.globalpay.data

import com.elnetia.android.account.international.data.model.Currency

/** The account's currency after a currency change. */
data class RefreshCurrencyData(val currency: Currency)
