/*
 * Dismisses the fragment's toast: after 3 s it starts the fade-out, then after another 1.5 s
 * removes it from layout.
 */
package com.velravio.sportyherov1.views

import android.view.View
import kotlinx.coroutines.delay

internal class LorriTecFragmentObserveException(private val fragment:LorriTecFragment) {
    suspend fun run(){
        delay(3000)
        fragment.binding?.toast?.setFadeOut()
        delay(1500)
        fragment.binding?.toast?.visibility = View.GONE
    }
}
