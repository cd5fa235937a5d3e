package network

import api.ApiServiceProvider
import api.ParticipationApi

/** Hands out the plugins' back-end services (the callers name its one holder several ways). */
class ServiceLocator {
    companion object {
        fun getParticipationApi(): ParticipationApi = ApiServiceProvider.participationApi()
    }
}
