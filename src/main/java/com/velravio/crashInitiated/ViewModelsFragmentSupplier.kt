/*
 * Wraps one fixed Fragment as a function that returns it on every call.
 */
package com.velravio.crashInitiated

import androidx.fragment.app.Fragment

class ViewModelsFragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
