/*
 * Returns the wrapped fragment unchanged every time it is invoked as a Function0.
 */
package com.velravio.pingpong.views

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class PingPongFragmentViewModelsDefault21(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
      override fun invoke(): Fragment {
       return  fragment
    }

}
