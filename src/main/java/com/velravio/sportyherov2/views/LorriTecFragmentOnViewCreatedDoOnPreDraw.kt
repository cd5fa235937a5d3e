/*
 * Runnable that copies the view's height, read when it runs, into a Compose state, so composables
 * that read availableHeightState recompose with that value.
 */
package com.velravio.sportyherov2.views

import android.view.View
import androidx.compose.runtime.MutableState

class LorriTecFragmentOnViewCreatedDoOnPreDraw(private val view: View, private val availableHeightState: MutableState<Int>) : Runnable {

    override fun run() {
        availableHeightState.value = view.height
    }
}
