/*
 * Builds the object graph by hand: the API service, one shared repository wrapping it, and three
 * use cases that all receive that same repository. Every property is lazy, so nothing is created
 * until a use case is first read.
 */
package com.velravio.fenveVo.di

import com.velravio.fenveVo.data.remote.EvriLixApiInterface
import com.velravio.fenveVo.data.repository.FenveVoRepositoryImpl
import com.velravio.fenveVo.domain.usecase.FetchCampaignUseCase
import com.velravio.fenveVo.domain.usecase.SendConversionDataUseCase
import com.velravio.fenveVo.domain.usecase.SendVisitorInfoUseCase
import com.velravio.commons.remote.ApiFactory

object DependencyProvider {

    // API Service
    private val apiService: EvriLixApiInterface by lazy {
        ApiFactory.fenveVoInterface
    }

    // Repository
    private val repository: FenveVoRepositoryImpl by lazy {
        // Created once and reused by all three use cases.
        FenveVoRepositoryImpl(apiService)
    }

    // Use Cases
    val fetchCampaignUseCase: FetchCampaignUseCase by lazy {
        FetchCampaignUseCase(repository)
    }

    val sendVisitorInfoUseCase: SendVisitorInfoUseCase by lazy {
        SendVisitorInfoUseCase(repository)
    }

    val sendConversionDataUseCase: SendConversionDataUseCase by lazy {
        SendConversionDataUseCase(repository)
    }
}
