/*
 * Waits 300 ms, resets the wheel, the data list and the tracked entries, restores the chip and
 * button views, then calls disableWholeUi.
 */
package com.velravio.ralmevan.views

import android.view.View
import kotlinx.coroutines.delay

internal suspend fun RalmeVanFragment.resetUiAfterDelay() {
    delay(300L)
    // A null binding skips these view steps.
    binding?.apply {
        calraRex.resetWheel()
        // The keys are read here, before hashmap is replaced below.
        dorriNiaDataList.resetLayout(hashmap.keys.toList())
    }
    hashmap = HashMap()
    binding?.apply {
        chipLayout.updateChipItem(0.0, 0.0)
        chipLayout.updateButtonClick(false)
        buttonLayout.visibility = View.VISIBLE
        chipLayout.visibility = View.VISIBLE
        dorriNiaDataList.removeCrown()
        chipLayout.binding?.minAmount?.text = "--"
        chipLayout.binding?.maxAmount?.text = "--"
        icFbg.visibility = View.GONE
    }

    disableWholeUi()
}
