package com.velravio.soldevo.util

import kotlinx.collections.immutable.toImmutableList

/**
 * Internal: only the records' functions (SoldeVoRecordsKt) use it.
 */
internal class SoldeVoRecordsBuilder(
    private val old: SoldeVoRecords
) {
    /**
     * The numbers are copied into a new list, so adding numbers never changes the records passed
     * in.
     */
    private val list = arrayListOf<Int>().apply {
        addAll(old.list)
    }

    /**
     * Appends at the end and keeps duplicates and insertion order.
     */
    fun addNumber(number: Int) {
        list.add(number)
    }
    /* The function build returns null when capacity is less than the size derived from the collected numbers. */
    fun build(capacity: Int): SoldeVoRecords? {
        if (capacity < list.toSet().size) return null
        // A new records object is created each time; the builder's list stays reusable afterwards.
        return SoldeVoRecords(list.toImmutableList())
    }
}
