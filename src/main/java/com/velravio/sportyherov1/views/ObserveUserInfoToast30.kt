/*
 * Picks where a cash-out notice for this user goes: into the chat when chatVisible is true,
 * otherwise onto a toast.
 */
package com.velravio.sportyherov1.views

import com.velravio.sportyherov2.remote.models.UserInfoResponseSocket
import kotlin.jvm.internal.Ref

private suspend fun LorriTecFragment.observeUserInfoToast30(
    userInfo: UserInfoResponseSocket,
    amount: Ref.DoubleRef
) {
    // Both branches pass the flag 0 and the current amount.element.
    if (chatVisible) {
        sendCashoutNotificationForToast(
            0,
            amount.element,
            userInfo
        )
    } else {
        showCashOutToast(0, amount.element, userInfo)
    }

}
