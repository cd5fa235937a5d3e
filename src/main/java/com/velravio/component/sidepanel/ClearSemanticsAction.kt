/*
 * A semantics block whose invoke adds no properties, for places that need a
 * (SemanticsPropertyReceiver) -> Unit.
 */
package com.velravio.component.sidepanel

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object ClearSemanticsAction : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // no-op
    }
}
