/*
 * Holds an ordered list of integer records, which is empty by default.
 */
package com.velravio.soldevo.util

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class SoldeVoRecords(val list: ImmutableList<Int> = persistentListOf())
