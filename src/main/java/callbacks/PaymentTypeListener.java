package callbacks;

import payment.PaymentType;

/** Told which payment channel the user picked from a list of them. */
public interface PaymentTypeListener {
    void onPaymentTypeSelected(PaymentType type);
}
