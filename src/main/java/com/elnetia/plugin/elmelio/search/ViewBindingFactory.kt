/*
 * Binds an already inflated view to the search screen's generated binding class.
 */
package com.elnetia.plugin.elmelio.search

import android.view.View
import ec.SprFragmentSearchBinding

internal object ViewBindingFactory : (View) -> SprFragmentSearchBinding {
    override fun invoke(view: View) = SprFragmentSearchBinding.bind(view)
}
