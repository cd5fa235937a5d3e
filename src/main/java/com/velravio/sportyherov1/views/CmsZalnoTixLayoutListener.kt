/*
 * Aligns the auto bet text of both bet containers after layout, since a TextView's line count is
 * only known once laid out. The first container's line count sets the gravity for both, and the
 * listener then unregisters itself.
 */
package com.velravio.sportyherov1.views

import android.view.Gravity
import android.view.ViewTreeObserver

class CmsZalnoTixLayoutListener(private val owner: LorriTecFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        owner.apply {
            // Single-line auto bet text is start-aligned, wrapped text is centred
            if (binding?.betContainer?.binding?.zalnoTixText?.lineCount == 1) {
                binding?.betContainer?.binding?.zalnoTixText?.gravity = Gravity.START
                binding?.betContainer1?.binding?.zalnoTixText?.gravity = Gravity.START
            } else  {
                binding?.betContainer?.binding?.zalnoTixText?.gravity = Gravity.CENTER_HORIZONTAL
                binding?.betContainer1?.binding?.zalnoTixText?.gravity =
                    Gravity.CENTER_HORIZONTAL
            }
            // Removes itself through the second container's text observer, so later layout passes
            // do not apply the alignment again.
            binding?.betContainer1?.binding?.zalnoTixText?.viewTreeObserver?.removeOnGlobalLayoutListener(
                this@CmsZalnoTixLayoutListener
            )
        }
    }


}
