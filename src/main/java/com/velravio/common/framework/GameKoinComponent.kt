/*
 * Sends a KoinComponent's lookups to the games' isolated Koin instead of the global context.
 */
package com.velravio.common.framework

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

interface GameKoinComponent: KoinComponent {
    @Deprecated("GameKoinComponent has some issue so moving this interface class to the final game")
    override fun getKoin(): Koin = GameIsolationKoinContext.koin
}
