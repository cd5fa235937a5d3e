/*
 * Wraps a DrawerValue flow so collectors see only Closing values; each collect starts a fresh
 * upstream collection filtered through DrawerClosingCollector.
 */
package com.velravio.component.sidepanel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ClosingDrawerFlow(
    private val upstream: Flow<DrawerValue>,
) : Flow<DrawerValue> {

    override suspend fun collect(collector: FlowCollector<DrawerValue>) {
        upstream.collect(DrawerClosingCollector(collector))
    }
}
