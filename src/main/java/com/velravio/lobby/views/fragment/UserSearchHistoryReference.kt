package com.velravio.lobby.views.fragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to SearchFragment.getUserSearchHistory; invoke casts receiver, so it must be
 * a SearchFragment.
 */
internal class UserSearchHistoryReference(
    receiver: Any?,
) : FunctionReferenceImpl(0, receiver, SearchFragment::class.java, "getUserSearchHistory", "getUserSearchHistory()Ljava/util/List;", 0),
    Function0<List<String>> {
    override fun invoke(): List<String> = ((this.receiver as SearchFragment)).getUserSearchHistory()
}
