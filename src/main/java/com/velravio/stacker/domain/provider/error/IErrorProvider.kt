/*
 * Publishes network errors as a shared flow that many collectors can observe.
 */
package com.velravio.stacker.domain.provider.error

import com.velravio.stacker.domain.model.error.StackerNetworkError

import kotlinx.coroutines.flow.SharedFlow

interface IErrorProvider {
    val networkErrors: SharedFlow<StackerNetworkError>
}
