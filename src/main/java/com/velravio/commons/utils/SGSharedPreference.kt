/*
 * Wraps one SharedPreferences instance, chosen once at construction: a private named file when a
 * name is given, otherwise the app's default preferences. It stores the lobby call timestamp,
 * booleans, and maps of string lists serialised to JSON with Gson, and each write is committed
 * asynchronously with apply.
 */
package com.velravio.commons.utils

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.google.gson.Gson

class SGSharedPreference(context : Context, sharedPreInstanceName : String? = null) {
    private var preferenceInstance : SharedPreferences? = null
    init {
        // A null name falls through the elvis to the default preferences.
        preferenceInstance = sharedPreInstanceName?.let {
            customPreference(context, it)
        } ?: defaultPreference(context)
    }

    private fun customPreference(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, MODE_PRIVATE)

    private fun defaultPreference(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    fun saveLobbyCallTimestamp() {
        preferenceInstance?.edit()?.let {
            it.putLong(LAST_LOBBY_V2_API_RESPONSE_TIMESTAMP, System.currentTimeMillis())
            it.apply()
        }
    }

    fun getLobbyCallTimestamp(): Long{
        // Returns 0 until saveLobbyCallTimestamp has run once.
        return preferenceInstance?.getLong(LAST_LOBBY_V2_API_RESPONSE_TIMESTAMP, 0L) ?: 0L
    }

    fun saveBoolean(prefName : String, value : Boolean) {
        preferenceInstance?.edit()?.let {
            it.putBoolean(prefName, value)
            it.apply()
        }
    }

    fun getBoolean(prefName : String, defaultValue : Boolean) : Boolean{
        return preferenceInstance?.getBoolean(prefName, defaultValue) ?: false
    }

    fun saveToPreferenceInJson(prefName: String, dataToSave: Map<String, List<String>>) {
        // For example, mapOf("a" to listOf("x")) is stored as {"a":["x"]}.
        val data = Gson().toJson(dataToSave)
        preferenceInstance?.edit()?.let {
           it.putString(prefName, data)
            it.apply()
        }
    }

    fun getPreferenceValueInObject(prefName: String, defaultValue: String  = ""): MutableMap<String,List<String>> {
        val preferenceInstance = preferenceInstance?.getString(prefName, defaultValue)
        // Gson yields null for the empty string, as for a missing key with the default "", so the
        // elvis then returns an empty map.
        return Gson().fromJson(
            preferenceInstance ?: "",
            mutableMapOf<String, List<String>>().javaClass
        )
            ?: mutableMapOf<String,List<String>>()
    }

}
