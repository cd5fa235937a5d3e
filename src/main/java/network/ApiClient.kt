package network

import api.ApiProvider
import api.BetApi

/**
 * The plugins' [BetApi], from the app's one Retrofit client ([ApiProvider]); the callers reach it under several
 * accessor names.
 */
class ApiClient private constructor() {

    val api: BetApi by lazy { ApiProvider.create(BetApi::class.java) }

    object Holder {
        @JvmStatic fun getBetApi(): BetApi = shared.api
    }

    object ApiClientHolder {
        @JvmStatic fun getApi(): BetApi = shared.api

        @JvmStatic fun getBetApi(): BetApi = shared.api
    }

    companion object {
        private val shared by lazy { ApiClient() }

        @JvmStatic fun getInstance(): ApiClient = shared

        @JvmStatic fun getBetApi(): BetApi = shared.api
    }
}
