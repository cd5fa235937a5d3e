package com.elnetia.android.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate keeps one DataStore per file name per process; creating a second instance for the
 * same name fails at runtime.
 */
private val Context.elneTiaDataStore: DataStore<Preferences> by preferencesDataStore(name ="SPORTY_BET_DATA_STORE")
