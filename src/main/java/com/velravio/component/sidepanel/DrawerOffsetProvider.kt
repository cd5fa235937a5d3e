/*
 * Exposes drawerState.d() as a lambda, reading it again on every call.
 */
package com.velravio.component.sidepanel

import y.u_2

internal class DrawerOffsetProvider(
    private val drawerState: u_2<DrawerStaticValueState>
) : () -> Float {
    override fun invoke(): Float = drawerState.d()
}
