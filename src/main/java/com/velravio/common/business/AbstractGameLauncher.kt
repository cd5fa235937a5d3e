package com.velravio.common.business

import android.content.Context
import android.os.Bundle

/** Opens a lobby game, natively or on the web, for the games that know it as CommonGameDetails. */
abstract class AbstractGameLauncher {
    abstract fun launchGame(gameDetails: CommonGameDetails, context: Context, bundle: Bundle?, flags: Int, source: String)
}
