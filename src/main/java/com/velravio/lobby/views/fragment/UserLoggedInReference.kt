package com.velravio.lobby.views.fragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to SearchFragment.getUserLoggedIn; receiver must be a SearchFragment or
 * invoke throws.
 */
internal class UserLoggedInReference(
    receiver: Any?,
) : FunctionReferenceImpl(0, receiver, SearchFragment::class.java, "getUserLoggedIn", "getUserLoggedIn()Z", 0),
    Function0<Boolean> {
    override fun invoke(): Boolean = ((this.receiver as SearchFragment)).getUserLoggedIn()
}
