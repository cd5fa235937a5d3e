/*
 * Passes only DrawerValue.Closing emissions to the downstream collector and silently drops every
 * other value; this is the filter behind ClosingDrawerFlow.
 */
package com.velravio.component.sidepanel

import kotlinx.coroutines.flow.FlowCollector

internal class DrawerClosingCollector(
    private val downstream: FlowCollector<DrawerValue>,
) : FlowCollector<DrawerValue> {

    override suspend fun emit(value: DrawerValue) {
        if (value is DrawerValue.Closing) {
            downstream.emit(value)
        }
    }
}
