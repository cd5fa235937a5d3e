/*
 * Koin qualifiers that separate two Retrofit bindings, base URL with or without a game path; each
 * distinct value string keys one definition.
 */
package com.velravio.common.framework

import org.koin.core.qualifier.Qualifier

sealed interface RetrofitQualifiers: Qualifier {
    override val value: String

    data object NoGamePathBaseUrl: RetrofitQualifiers {
        override val value: String = "RetrofitQualifiers - NoGamePathBaseUrl"
    }

    data object WithGamePathBaseUrl: RetrofitQualifiers {
        override val value: String = "RetrofitQualifiers - WithGamePathBaseUrl"
    }
}
