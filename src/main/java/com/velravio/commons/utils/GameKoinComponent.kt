/*
 * Makes each implementer resolve its dependencies through resolveKoin(this) rather than the
 * default Koin lookup.
 */
package com.velravio.commons.utils

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

interface GameKoinComponent : KoinComponent {
    override fun getKoin(): Koin = resolveKoin(this)
}
