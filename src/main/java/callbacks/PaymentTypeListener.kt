package callbacks

import payment.PaymentType

/** Told the payment type the user picked. */
fun interface PaymentTypeListener {
    fun onPaymentTypeSelected(type: PaymentType)
}
