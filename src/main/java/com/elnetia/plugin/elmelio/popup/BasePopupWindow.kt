/*
 * Gives subclasses of the razerdp popup a 50 ms alpha fade, going from transparent to opaque on
 * show and back to transparent on dismiss.
 */
package com.elnetia.plugin.elmelio.popup

import android.content.Context
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

abstract class BasePopupWindow(context: Context) : razerdp.basepopup.BasePopupWindow(context) {

    override fun onCreateDismissAnimation(): Animation =
        AlphaAnimation(1f, 0f).apply { duration = 50 }

    override fun onCreateShowAnimation(): Animation =
        AlphaAnimation(0f, 1f).apply { duration = 50 }
}
