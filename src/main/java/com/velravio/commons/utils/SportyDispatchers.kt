/*
 * Koin qualifiers that name the main and IO dispatcher bindings, where each object's value string
 * is the key Koin uses to tell them apart.
 */
package com.velravio.commons.utils

import org.koin.core.qualifier.Qualifier

internal sealed interface SportyDispatchers : Qualifier {
    override val value: String

    data object Main : SportyDispatchers {
        override val value = "SportyDispatchers - main"
    }

    data object IO : SportyDispatchers {
        override val value = "SportyDispatchers - io"
    }
}
