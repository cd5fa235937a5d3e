/*
 * Wraps a single exchange rate, which may be null.
 */
package com.elnetia.android.globalpay.data

data class ExchangeRateData(val rate: Double?)
