/*
 * Lets a SearchFragment serve as a no-argument String supplier, returning getLastSearchText() on
 * each call.
 */
package com.velravio.lobby.views.fragment


internal class LastSearchTextReference(
    private val receiver: Any?,
) : Function0<String> {
    override fun invoke(): String = ((this.receiver as SearchFragment)).getLastSearchText()
}
