/*
 * A shared, stateless zero-argument function that does nothing when invoked.
 */
package com.velravio.chat.views

import kotlin.jvm.internal.Lambda

object ChatActivityNoop : Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {
        // no-op
    }
}
