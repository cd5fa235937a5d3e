/*
 * Lets a SearchFragment serve as a three-argument callback: each invoke casts the receiver and
 * passes all arguments to favouriteClick.
 */
package com.velravio.lobby.views.fragment


internal class FavouriteClickFirstReference(
    private val receiver: Any?,
) : Function3<String, Int, String, Unit> {
    override fun invoke(
        p1: String,
        p2: Int,
        p3: String,
    ) {
        (this.receiver as SearchFragment).favouriteClick(p1, p2, p3)
    }
}
