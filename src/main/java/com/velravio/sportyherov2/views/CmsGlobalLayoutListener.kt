/*
 * After a layout pass, aligns the text of both bet slots by the first slot's line count:
 * start-aligned when it fits one line, centred horizontally otherwise. It then removes itself from
 * the second slot's tree observer, where the fragment registers it, so later layout passes no
 * longer call it.
 */
package com.velravio.sportyherov2.views

import android.view.Gravity
import android.view.ViewTreeObserver

class CmsGlobalLayoutListener(val fragment: LorriTecFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (fragment.binding?.betContainer?.binding?.zalnoTixText?.lineCount == 1) {
            fragment.binding?.betContainer?.binding?.zalnoTixText?.gravity = Gravity.START
            fragment.binding?.betContainer1?.binding?.zalnoTixText?.gravity = Gravity.START
        } else {
            fragment.binding?.betContainer?.binding?.zalnoTixText?.gravity = Gravity.CENTER_HORIZONTAL
            fragment.binding?.betContainer1?.binding?.zalnoTixText?.gravity = Gravity.CENTER_HORIZONTAL
        }
        fragment.binding?.betContainer1?.binding?.zalnoTixText?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }
}
