package com.velravio.stacker.domain.provider.error

import com.velravio.stacker.domain.model.error.StackerNetworkError

import ul0.u1_2

interface IErrorProvider {
    /**
     * Network failures are published as a stream.
     */
    val networkErrors: u1_2<StackerNetworkError>
}
