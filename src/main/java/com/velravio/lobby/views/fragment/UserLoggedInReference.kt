/*
 * Supplies SearchFragment.getUserLoggedIn() as a no-argument Boolean callback, casting the
 * receiver on each call.
 */
package com.velravio.lobby.views.fragment


internal class UserLoggedInReference(
    private val receiver: Any?,
) : Function0<Boolean> {
    override fun invoke(): Boolean = ((this.receiver as SearchFragment)).getUserLoggedIn()
}
