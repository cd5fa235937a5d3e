package com.elnetia.android.paystack

import payment.PaymentType

/** The deposit channels that go through Paystack. */
class PaystackPaymentTypes {
    val paymentTypes: List<PaymentType> = listOf(PaymentType.MOBILE_MONEY, PaymentType.CARD_DEPOSIT)
}
