package com.velravio.lobby.views.fragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to SearchFragment.getLastSearchText; a receiver that is not a SearchFragment
 * fails the cast on invoke.
 */
internal class LastSearchTextReference(
    receiver: Any?,
) : FunctionReferenceImpl(0, receiver, SearchFragment::class.java, "getLastSearchText", "getLastSearchText()Ljava/lang/String;", 0),
    Function0<String> {
    override fun invoke(): String = ((this.receiver as SearchFragment)).getLastSearchText()
}
