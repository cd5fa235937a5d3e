/*
 * Passes a cash-out amount and user info, with index 0, to one of two display paths chosen by
 * chatVisible.
 */
package com.velravio.sportyherov2.views

import com.velravio.sportyherov2.remote.models.UserInfoResponseSocket

suspend fun LorriTecFragment.observeUserInfoCashOut8(
    amount: Double,
    userInfo: UserInfoResponseSocket
) {
    val adjustedCashoutIndex = 0

    // While chatVisible is true, the event goes to the notification path instead of the toast.
    if (chatVisible) {
        sendCashoutNotificationForToast(adjustedCashoutIndex, amount, userInfo)
    } else {
        showCashOutToast(adjustedCashoutIndex, amount, userInfo)
    }
}
