package com.velravio.common.framework.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private const val COMMON_DATA_STORE_NAME = "SPORTY_GAME_DATA_STORE"

/**
 * The preferencesDataStore delegate keeps one DataStore per process for this file name, so every
 * Context reading this property shares the same instance.
 */
internal val Context.commonDataStore : DataStore<Preferences> by preferencesDataStore(name = COMMON_DATA_STORE_NAME)
