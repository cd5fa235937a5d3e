package com.velravio.solvozo.views

import android.view.View

    // Stores the view's height as the available height before it is drawn
    class AvailableHeightPreDrawRunnable(private val parent: View, private val fragment: SolvoZoFragment) : Runnable {
        override fun run() {
            // Reads height at run time, so it must run after layout or it stores 0.
            fragment.availableHeightState.value = parent.height
        }
    }
