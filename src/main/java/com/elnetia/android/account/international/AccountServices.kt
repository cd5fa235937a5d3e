package com.elnetia.android.account.international

import com.elnetia.standin.StandIn
import countries.CountryInteractor
import da.CaptchaUseCase
import okhttp3.OkHttpClient
import q9.INTAccountApi
import q9.INTAccountRepository
import registration.RegistrationInteractor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import usecase.LoginFlowDecider
import usecase.PrefixFetcher

/** The account screens' services, one of each per process, on the back end's base URL. */
object AccountServices {

    val api: INTAccountApi by lazy {
        Retrofit.Builder()
            .baseUrl(StandIn.baseUrl())
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(INTAccountApi::class.java)
    }

    val repository by lazy { INTAccountRepository(api) }

    val captchaUseCase by lazy { CaptchaUseCase(api) }

    val registration by lazy { RegistrationInteractor(repository) }

    val countryInteractor by lazy { CountryInteractor(api, registration) }

    val prefixFetcher by lazy { PrefixFetcher(api) }

    val loginFlowDecider by lazy { LoginFlowDecider() }
}
