package com.velravio.pingpong.views

import android.view.Gravity
import android.view.ViewTreeObserver
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PingPongFragmentUpdateCMSData12(private val fragment: PingPongFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // after a short delay, left-align the auto-bet labels when the text fits on one line, otherwise center them
        fragment.lifecycleScope.launch {
            // Tied to lifecycleScope, so the job is cancelled if the fragment's lifecycle ends
            // during the wait.
            delay(2000)
            // Only betContainer's line count is measured, and its result is applied to both
            // containers.
            val gravity = if (fragment.binding?.betContainer?.binding?.zalnoTixText?.lineCount == 1) Gravity.LEFT else Gravity.CENTER_HORIZONTAL
            fragment.binding?.betContainer?.binding?.zalnoTixText?.gravity = gravity
            fragment.binding?.betContainer1?.binding?.zalnoTixText?.gravity = gravity
        }
        // only react to the first layout pass
        fragment.binding?.betContainer1?.binding?.zalnoTixText?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }

}
