/*
 * Passes any w2_2 back unchanged, as a stateless singleton function.
 */
package com.velravio.component.sidepanel

import c0.w2_2

internal object IdentityTransform : (w2_2) -> w2_2 {
    override fun invoke(config: w2_2): w2_2 = config
}
