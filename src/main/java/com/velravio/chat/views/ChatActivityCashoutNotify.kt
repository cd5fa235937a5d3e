/*
 * Reads the current element of each Ref holder when it runs and passes them, with the plain
 * arguments, to activity.showCashoutNotification, so later changes to the holders are not seen.
 */
package com.velravio.chat.views

import com.velravio.commons.chat.views.ChatActivity
import android.content.Context
import kotlin.jvm.internal.Ref

suspend fun notifyCashout(
    activity: ChatActivity,
    data: String,
    name: String,
    context: Context,
    numPlay: Ref.ObjectRef<String>,
    cashoutMultiplier: Ref.ObjectRef<String>,
    beforeBet: Ref.ObjectRef<String>,
    afterBet: Ref.ObjectRef<String>,
    betChoice: Ref.ObjectRef<String>,
    gameId: Ref.ObjectRef<String>
) {
    activity.showCashoutNotification(
        data,
        name,
        context,
        numPlay.element,
        cashoutMultiplier.element,
        beforeBet.element,
        afterBet.element,
        betChoice.element,
        gameId.element
    )
}
