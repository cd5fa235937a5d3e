/*
 * Delegates each call to the wrapped function; the owner is never cached here.
 */
package com.dorrimex.android.sportytv.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val function: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = function()
}
