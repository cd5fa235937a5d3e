/*
 * Picks where a cash-out notice for this user goes: into the chat when chatVisible is true,
 * otherwise onto a toast.
 */
package com.velravio.sportyherov1.views

import com.velravio.sportyherov2.remote.models.UserInfoResponseSocket
import kotlin.jvm.internal.Ref

internal suspend fun LorriTecFragment.observeUserInfoToast10(
    userInfo: UserInfoResponseSocket,
    amount: Ref.DoubleRef
) {
    // Both branches pass the flag 1 and the current amount.element.
    if (chatVisible) {
        sendCashoutNotificationForToast(
            1,
            amount.element,
            userInfo
        )
    } else {
        showCashOutToast(1, amount.element, userInfo)
    }

}
