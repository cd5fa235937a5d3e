/*
 * Routes a slot-0 cash-out notice: while chat is visible it is sent as a toast notification,
 * otherwise it is shown directly as a cash-out toast.
 */
package com.velravio.sportyherov2.views

import com.velravio.sportyherov2.remote.models.UserInfoResponseSocket

suspend fun LorriTecFragment.cashOutNotice20(
    amount: Double,
    userInfoResponseSocket: UserInfoResponseSocket?
) {
    if(chatVisible) {
        sendCashoutNotificationForToast(
            slot = 0,
            amount,
            userInfoResponseSocket,
        )
    } else showCashOutToast(
        slot = 0,
        amount,
        userInfoResponseSocket,
    )
}
