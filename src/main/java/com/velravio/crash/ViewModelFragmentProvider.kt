/*
 * Returns the same wrapped fragment on every invoke, as a producer function.
 */
package com.velravio.crash

import androidx.fragment.app.Fragment

class ViewModelFragmentProvider(private val fragment: Fragment) : Function0<Fragment>{
    override fun invoke(): Fragment = fragment
}
