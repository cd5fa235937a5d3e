package com.velravio.common.framework

/**
 * Each object supplies a fixed string value for yn0.a, so Main and IO are told apart by that text
 * rather than by identity.
 */
sealed interface SportyDispatchers : yn0.a {
    override val value: String

    data object Main : SportyDispatchers {
        override val value: String = "SportyDispatchers - main"
    }

    data object IO : SportyDispatchers {
        override val value: String = "SportyDispatchers - io"
    }
}
