package com.velravio.talrivik.presentation

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that guards a downstream [FlowCollector] with a boolean predicate.
 *
 * <p>Each emitted value of type [T] (expected to be [Boolean]) is cast and
 * used as a guard: when `true` the value is forwarded to [downstream];
 * when `false` the value is silently dropped.
 */
internal class FilterOneCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A non-Boolean value throws ClassCastException here rather than being dropped.
        if (value as Boolean) {
            downstream.emit(value)
        }
    }
}
