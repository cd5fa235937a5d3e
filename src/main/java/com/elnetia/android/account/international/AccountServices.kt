/*
 * Builds the account screens' network services and repositories once per process, each on its
 * first read, so every view model the account factory makes shares the same instances and any
 * state they keep. Services made from the local Retrofit go to the URL StandIn.baseUrl() returns,
 * through a plain OkHttpClient. Services from ApiProvider.create come with that provider's own
 * setup. Reads chain: registration needs repository, which needs api, which needs retrofit.
 */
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
import qq.ResetPasswordRepository
import w9.MFARepository
import ca.CaptchaInHouseRepo
import we.MsgApiService
import xq.MsgRepo
import we.PatronApiService
import api.ApiProvider

/** The account screens' services, one of each per process, on the back end's base URL. */
object AccountServices {

    /**
     * Built on the first read of api, resetPasswordRepository or mfaRepository. Kotlin's default
     * lazy is synchronized, so two threads reading first still get one instance.
     */
    private val retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(StandIn.baseUrl())
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val api: INTAccountApi by lazy { retrofit.create(INTAccountApi::class.java) }

    val patronApiService: PatronApiService by lazy { ApiProvider.create(PatronApiService::class.java) }

    val appServices: we.AppServices by lazy { ApiProvider.create(we.AppServices::class.java) }

    val resetPasswordRepository by lazy { ResetPasswordRepository(retrofit.create(ResetPasswordRepository.ResetPasswordApi::class.java)) }

    val captchaInHouseRepo by lazy { CaptchaInHouseRepo() }

    val msgApiService: MsgApiService by lazy { ApiProvider.create(MsgApiService::class.java) }

    val msgRepo by lazy { MsgRepo(msgApiService) }

    val resetPasswordOtpVerifyUseCase by lazy {
        resetpasswordverify.ResetPasswordOtpVerifyUseCase(ApiProvider.create(resetpasswordverify.ResetPasswordOtpVerifyUseCase.Api::class.java))
    }

    val nameUpdateUseCase by lazy { gf.NameUpdateUseCase(ApiProvider.create(gf.NameUpdateUseCase.Api::class.java)) }

    val mfaRepository by lazy { MFARepository(retrofit.create(MFARepository.MFAApi::class.java)) }

    val repository by lazy { INTAccountRepository(api) }

    val captchaUseCase by lazy { CaptchaUseCase(api) }

    /**
     * The e-mail form's RegisterSuccess stores the sign-up token on this object, and
     * countryInteractor and both sign-up view models are handed the same instance.
     */
    val registration by lazy { RegistrationInteractor(repository) }

    val countryInteractor by lazy { CountryInteractor(api, registration) }

    val prefixFetcher by lazy { PrefixFetcher(api) }

    val loginFlowDecider by lazy { LoginFlowDecider() }
}
