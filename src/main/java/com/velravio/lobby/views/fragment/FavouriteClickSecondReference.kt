package com.velravio.lobby.views.fragment

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same target and signature as FavouriteClickFirstReference; kept as its own class, so the two are
 * separate instances.
 */
internal class FavouriteClickSecondReference(
    receiver: Any?,
) : FunctionReferenceImpl(3, receiver, SearchFragment::class.java, "favouriteClick", "favouriteClick(Ljava/lang/String;ILjava/lang/String;)V", 0),
    Function3<String, Int, String, Unit> {
    override fun invoke(
        p1: String,
        p2: Int,
        p3: String,
    ) {
        (this.receiver as SearchFragment).favouriteClick(p1, p2, p3)
    }
}
