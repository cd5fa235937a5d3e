/*
 * Carries the trade id of a pending Pix item, which may be null.
 */
package com.elnetia.android.globalpay.pixpay.data

data class PixPendingItem(val tradeId: String?)
