/*
 * Turns a feature on or off per app version by checking the current version name against a JSON
 * list of blocked versions kept in Firebase Remote Config.
 */
package com.velravio.compose.campaign.utils

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.velravio.commons.utils.CurrentAppVersion

internal object VeldaViaAvailability {
    private const val FIREBASE_KEY = "stacker_game_app_version_blocklist"

    fun isVeldaViaEnabledForCurrentVersion(context: Context): Boolean {
        // An empty version name turns the feature off outright.
        val appVersionName = CurrentAppVersion.getAppVersionName(context)
            .takeIf { it.isNotEmpty() } ?: return false
        // An unset or empty remote value means nothing is blocked, so the feature stays on.
        val blocklistJson = FirebaseRemoteConfig.getInstance().getString(FIREBASE_KEY)
            .takeIf { it.isNotEmpty() }
            ?: return true

        return try {
            val blockedVersions = Gson().fromJson<Set<String>>(
                blocklistJson,
                object : TypeToken<Set<String>>() {}.type,
            )
            // For example, a blocklist of ["1.2.0"] with version "1.2.0" returns false.
            !blockedVersions.contains(appVersionName)
        } catch (e: JsonSyntaxException) {
            false
        }
    }
}
