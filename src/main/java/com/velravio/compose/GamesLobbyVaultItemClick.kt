/*
 * Lets the fragment's onVaultItemClick be passed as a no-argument click callback.
 */
package com.velravio.compose

class GamesLobbyVaultItemClick(
    private val receiver: GamesLobbyV2MainFragmentNew
) : kotlin.jvm.functions.Function0<kotlin.Unit> {

    override fun invoke() {
        receiver.onVaultItemClick()
    }
}
