package com.velravio.sportyherov2.views

import kotlin.jvm.internal.FunctionReference

/**
 * Callable reference to showActiveBetsToast bound to a fragment; invoke casts the receiver, so it
 * must be a LorriTecFragment.
 */
internal class ShowActiveBetsToastReference(
    receiver: Any,
) : FunctionReference(
    0,
    receiver,
    LorriTecFragment::class.java,
    "showActiveBetsToast",
    "showActiveBetsToast()V",
    0,
),
    Function0<Any?> {
    override fun invoke(): Any? = (receiver as LorriTecFragment).showActiveBetsToast()
}
