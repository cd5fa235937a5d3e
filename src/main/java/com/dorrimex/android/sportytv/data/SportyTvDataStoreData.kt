/*
 * Wraps one value of any type T in isTrue.
 */
package com.dorrimex.android.sportytv.data

data class SportyTvDataStoreData<T>(
    val isTrue: T
)
