/*
 * Supplies the fragment's getUserSearchHistory() list as a no-argument callback; the receiver must
 * be a SearchFragment.
 */
package com.velravio.lobby.views.fragment


internal class UserSearchHistoryReference(
    private val receiver: Any?,
) : Function0<List<String>> {
    override fun invoke(): List<String> = ((this.receiver as SearchFragment)).getUserSearchHistory()
}
