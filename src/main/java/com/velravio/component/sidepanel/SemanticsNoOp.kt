/*
 * Accepts an l0_2 and ignores it, leaving the argument untouched.
 */
package com.velravio.component.sidepanel

import z2.l0_2

internal object SemanticsNoOp : (l0_2) -> Unit {
    override fun invoke(semantics: l0_2) = Unit
}
