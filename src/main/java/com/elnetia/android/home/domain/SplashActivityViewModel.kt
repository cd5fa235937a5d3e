/*
 * Runs the splash screen's start-up checks (sign-in, supported country and notification
 * permission) and publishes each outcome as a SplashState through one LiveData. The country check
 * refreshes the country provider, then reacts to each emission of the visitor analytics flow by
 * matching the user's country to a supported code, either directly or through an alias list read
 * from remote config, and stores a match before reporting it. The permission check uses two stored
 * flags, so repeated calls step through the dialog, the permission request and then a pass.
 */
package com.elnetia.android.home.domain

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorrimex.android.permission.PermissionUtils
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.data.PreferenceDataStore
import cc.ConfigFlags
import cc.CountryCodes
import kc.GeoCountryProvider
import ky.Logger
import mc.VisitorAnalyticsUseCase
import md.GeoCountry
import md.SplashState
import v7.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashActivityViewModel(
    private val context: Application,
    private val visitorAnalyticsUseCase: VisitorAnalyticsUseCase,
    private val preferenceDataStore: PreferenceDataStore,
) : ViewModel() {
    /**
     * One holder shared by all three checks, so observers see only whichever result was set last.
     */
    private val mutableState = MutableLiveData<SplashState>()
    val stateLiveData: LiveData<SplashState>
        get() = mutableState

    private suspend fun requirePostNotificationPermission(): Boolean {
        // Defaults to true when the flag has never been stored, and the elvis operator also maps a
        // null read to true.
        return preferenceDataStore.getBoolean("require_post_notification_permission", true) ?: true
    }

    private suspend fun resetPermissionDialogFlag() {
        preferenceDataStore.putBoolean("show_post_notification_permission_dialog", false)
    }

    private suspend fun clearPostNotificationRequirement() {
        preferenceDataStore.putBoolean("require_post_notification_permission", false)
    }

    private suspend fun showNotificationPermissionDialog(): Boolean {
        return preferenceDataStore.getBoolean("show_post_notification_permission_dialog", true) ?: true
    }

    /**
     * Uses postValue, so it can be called off the main thread, while the other checks set the
     * value from coroutines in viewModelScope.
     */
    fun checkLoginState() {
        if (!AccountHelper.getInstance().isLogin) {
            mutableState.postValue(SplashState.LoginState(true))
        } else {
            mutableState.postValue(SplashState.LoginState(false))
        }
    }

    fun checkGeo() {
        viewModelScope.launch {
            internalCheckGeo()
        }
    }

    private suspend fun internalCheckGeo() {
        GeoCountryProvider.refresh(null)
        // Each emission only triggers a fresh lookup; the payload itself is not read. Collection
        // lasts as long as the flow keeps emitting, so one call can publish several states.
        visitorAnalyticsUseCase.observe().collect {
            if (it is Resource.Loading) {
                mutableState.value = SplashState.Checking
                return@collect
            }
            val userCountry = GeoCountryProvider.currentCountry()?.lowercase() ?: ""
            val supportedCountryCode = lookupSupportedCountryCode(userCountry)
            Logger.tag("FT_GEO")
                .debug("lookupSupportedCountryCode, userCountry: $userCountry, supportedCountryCode: $supportedCountryCode")
            if (supportedCountryCode == null) {
                mutableState.value = SplashState.GeoState(false)
                return@collect
            }
            // save country
            withContext(Dispatchers.IO) {
                ConfigFlags.saveSupportedCountry(context, supportedCountryCode)
            }
            // update state
            mutableState.value = SplashState.GeoState(true)
        }
    }

    /**
     * A known code is returned as is; otherwise the first remote entry listing it as an alias
     * wins. For example, "ab" listed under an entry with countryCode "cd" gives "cd".
     */
    private fun lookupSupportedCountryCode(userCountry: String): String? {
        if (userCountry in CountryCodes.values) {
            return userCountry
        }
        // The remote list is fetched and parsed once per lookup, not once per element.
        fetchSupportedCountries().forEach {
            if (it.aliases.contains(userCountry)) {
                return it.countryCode
            }
        }
        return null
    }

    /**
     * Returns an empty list when the remote value is blank or fails to parse.
     */
    private fun fetchSupportedCountries(): List<GeoCountry> {
        val rawGeoCountries = FirebaseRemoteConfig.getInstance().getString("gp_ext_supported_countries")
        return try {
            if (rawGeoCountries.isNotBlank()) {
                val result: List<GeoCountry> =
                    Gson().fromJson(rawGeoCountries, object : TypeToken<List<GeoCountry>>() {}
                        .type)

                // Keeps only entries whose target code is itself supported and that have at least
                // one alias.
                result.filter {
                    it.countryCode in CountryCodes.values && it.aliases.isNotEmpty()
                }.apply {
                    Logger.tag("FT_GEO").info("ext supported countries: $this")
                }
            } else {
                emptyList()
            }
        } catch (e: Throwable) {
            Logger.tag("FT_GEO").error(e)
            emptyList()
        }
    }

    /**
     * On the first call without permission the dialog flag is cleared and the dialog is requested.
     * On the second call the require flag is cleared and the permission is requested. Every later
     * call passes.
     */
    fun checkNotificationPermission(context: Context) {
        viewModelScope.launch {
            if (PermissionUtils.isGranted(context)) {
                mutableState.value = SplashState.PermissionState("passed")
                return@launch
            }
            //dialog already shown
            if (!showNotificationPermissionDialog()) {
                if (!requirePostNotificationPermission()) {
                    mutableState.value = SplashState.PermissionState("passed")
                } else {
                    clearPostNotificationRequirement()
                    mutableState.value = SplashState.PermissionState("require_permission")
                }
            } else {
                resetPermissionDialogFlag()
                mutableState.value = SplashState.PermissionState("show_permission_dialog")
            }
        }
    }

    private companion object
}
