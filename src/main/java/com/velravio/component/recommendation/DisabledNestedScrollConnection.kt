package com.velravio.component.recommendation

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * An internal object that disables all nested scroll interactions.
 *
 * Consumes nothing from any scroll or fling event.
 */
internal object DisabledNestedScrollConnection : NestedScrollConnection {

    /**
     * Called before a scroll event is dispatched.
     *
     * @return Always [Offset.Zero] (no scroll consumed).
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset = Offset.Zero

    /**
     * Called after a scroll event is dispatched.
     *
     * @return Always [Offset.Zero] (no scroll consumed).
     */
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset = Offset.Zero

    /**
     * Called before a fling event is dispatched.
     *
     * @return Always [Velocity.Zero] (no fling consumed).
     */
    override suspend fun onPreFling(available: Velocity): Velocity = Velocity.Zero

    /**
     * Called after a fling event is dispatched.
     *
     * @return Always [Velocity.Zero] (no fling consumed).
     */
    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity,
    ): Velocity = Velocity.Zero
}
