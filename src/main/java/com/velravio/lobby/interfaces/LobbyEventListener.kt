package com.velravio.lobby.interfaces

/** What a lobby page asks of the lobby screen that holds it. */
interface LobbyEventListener {
    /** Reloads the wallet (and with it the signed-in state and the pages). */
    fun triggerWalletAPI()

    /** A deep link was handled (or matched nothing): the lobby may show its last page. */
    fun triggerCheckLastCategoryPage()

    fun triggerHideShimmerShowPager()

    fun triggerUpdateShowErrorFlag(showError: Boolean)

    fun triggerInitializeShimmerList()
}
