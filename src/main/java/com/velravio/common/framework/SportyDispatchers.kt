package com.velravio.common.framework

/**
 * Each object supplies a fixed string value for Koin's Qualifier, so Main and IO are told apart by that text
 * rather than by identity.
 */
sealed interface SportyDispatchers : org.koin.core.qualifier.Qualifier {
    override val value: String

    data object Main : SportyDispatchers {
        override val value: String = "SportyDispatchers - main"
    }

    data object IO : SportyDispatchers {
        override val value: String = "SportyDispatchers - io"
    }
}
