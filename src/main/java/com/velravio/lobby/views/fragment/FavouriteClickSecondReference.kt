/*
 * Forwards the same way as FavouriteClickFirstReference: every invoke casts the receiver to
 * SearchFragment and hands p1, p2 and p3 to favouriteClick.
 */
package com.velravio.lobby.views.fragment


internal class FavouriteClickSecondReference(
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
