/*
 * Collects Compose helpers that turn resource ids into Dp, TextUnit and strings, plus a per-user
 * recent-search store kept in shared preferences. Both search functions open the "sg_user_search"
 * preference file and read the "user_search" key as a map from user id to a list of searches, so
 * what saveUserSearch writes is what getUserSearchHistory reads. The current user comes from
 * VelraVioManager at call time, and with no context or no user, saving does nothing and reading
 * returns an empty list.
 */
package com.velravio.compose.lobbyv2.utils

import android.annotation.SuppressLint
import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.SGSharedPreference

object Utils {

    @SuppressLint("ConfigurationScreenWidthHeight")
    @Composable
    fun screenWidth(): Dp {
        // Reading LocalConfiguration makes callers recompose when the configuration changes, such
        // as on rotation.
        return LocalConfiguration.current.screenWidthDp.dp
    }

    @Composable
    fun dp(id: Int): Dp = dimensionResource(id)

    @Composable
    fun Int.string(): String {
        // The string is resolved from the resource id on every composition and passed as both
        // arguments of the lookup.
        return CMSUpdate.findValue(stringResource(this), stringResource(this))
    }

    @Composable
    fun sp(id: Int): TextUnit {
        // Only the number is kept, so a 14dp dimension becomes 14.sp, which follows the user's
        // font scale unlike the dp.
        return dimensionResource(id).value.sp
    }

    // Divides out the user's font scale so the text keeps the given size.
    @Composable
    fun rememberUnscaledSp(size: TextUnit): TextUnit {
        val density = LocalDensity.current

        // Keyed on size and fontScale, so with 16.sp and scale 1.25 this gives 12.8.sp, which
        // draws at 16 after scaling.
        return remember(size, density.fontScale) {
            (size.value / density.fontScale).sp
        }
    }

    /**
     * Normalizes the query, appends it to the current user's list unless it is already there,
     * keeps five entries and writes the whole map back. The list is put into the map only when a
     * map was read from preferences.
     */
    fun saveUserSearch(applicationContext: Context?, searchString: String) {
        var sgSharedPreference: SGSharedPreference? = null
        if (applicationContext != null) {
            sgSharedPreference = SGSharedPreference(applicationContext, "sg_user_search")
        }
        var userSearch: MutableMap<String, List<String>>? = null
        if (sgSharedPreference != null) {
            val storedSearch: Map<String, List<String>>? =
                sgSharedPreference.getPreferenceValueInObject("user_search", Constants.EMPTY_STRING)
            userSearch = storedSearch?.toMutableMap()
        }
        // Trims the ends and collapses inner runs of whitespace, so "  red   dragon " becomes "red
        // dragon".
        val trimmedSearch = searchString.trim().replace("\\s{2,}".toRegex(), " ")
        if (trimmedSearch.isNotEmpty()) {
            val user = VelraVioManager.getInstance()?.user
            if (user != null) {
                val userId = user.userId
                val searchList = if (userSearch != null) {
                    userSearch[userId]
                } else {
                    null
                }
                val searchArray: MutableList<String> = if (searchList != null) {
                    searchList.toMutableList()
                } else {
                    ArrayList()
                }
                var isDuplicate = false
                for (str in searchArray) {
                    // The match ignores case and uses searchString as passed, before trimming.
                    if (str.lowercase() == searchString.lowercase()) {
                        isDuplicate = true
                    }
                }

                if (!isDuplicate) {
                    searchArray.add(trimmedSearch)
                }

                // Keeps the five most recent distinct searches, oldest first
                val filteredList = searchArray.reversed().distinct().take(5).reversed()
                // With stored [a,b,c,d,e] and new f, the list becomes [b,c,d,e,f]. distinct() here
                // is case-sensitive, unlike the check above.
                if (userSearch != null) {
                    userSearch[userId] = filteredList
                }
                if (sgSharedPreference != null) {
                    // The whole map is rewritten, so other users' lists are kept.
                    sgSharedPreference.saveToPreferenceInJson("user_search",
                        userSearch?.toMap() ?: mapOf()
                    )
                }
            }
        }
    }

    /**
     * Returns an empty list when the context is null, no user is set, nothing is stored, or the
     * user has no entry.
     */
    fun getUserSearchHistory(applicationContext: Context?): List<String> {
        var sgSharedPreference: SGSharedPreference? = null
        if (applicationContext != null) {
            sgSharedPreference = SGSharedPreference(applicationContext, "sg_user_search")
        }
        var userSearch: Map<String, List<String>>? = null
        if (sgSharedPreference != null) {
            val storedSearch: Map<String, List<String>>? =
                sgSharedPreference.getPreferenceValueInObject("user_search", Constants.EMPTY_STRING)
            userSearch = storedSearch?.toMutableMap()
        }
        val userId = VelraVioManager.getInstance()?.user?.userId
        return if (userId != null) {
            userSearch?.get(userId)
        } else {
            listOf<String>()
        } ?: listOf<String>()
    }

}
