/*
 * Wraps two LiveData sources in a MediatorLiveData that keeps each source's latest value with a
 * has-flag. emit runs the combiner only once both sources have delivered a value, so a delivered
 * null still counts as delivered.
 */
package com.dorrimex.android.common.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

object LiveDataExtensions {

    /** [combiner] of both sources' latest values, each time either changes once both have one. */
    @JvmStatic
    fun <A, B, R> combine(first: LiveData<A>, second: LiveData<B>, combiner: (A, B) -> R): LiveData<R> =
        MediatorLiveData<R>().apply {
            var a: A? = null
            var b: B? = null
            var hasA = false
            var hasB = false
            fun emit() {
                @Suppress("UNCHECKED_CAST")
                if (hasA && hasB) value = combiner(a as A, b as B)
            }
            addSource(first) { a = it; hasA = true; emit() }
            addSource(second) { b = it; hasB = true; emit() }
        }
}
