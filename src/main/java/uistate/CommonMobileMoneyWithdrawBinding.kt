package uistate

import resource.PaybillStepResource

/** The deposit button: whether it may be pressed, its text and the hint under it. */
data class CommonMobileMoneyWithdrawBinding(
    val enabled: Boolean,
    val text: PaybillStepResource,
    val hint: PaybillStepResource,
)
