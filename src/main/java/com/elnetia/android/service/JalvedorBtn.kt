/*
 * Puts a floating button over each resumed page marked IRequireJalvedorBtn. The button shows the
 * bet slip's selection count and is hidden while the slip is empty. On resume it finds or creates
 * the button in the page's content frame, subscribes to JalvedorHelper and shows the current
 * selections. On pause it unsubscribes and forgets the button, so updates reach only the resumed
 * page.
 */
package com.elnetia.android.service

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import com.elnetia.android.R
import com.elnetia.plugin.elmelio.jalvedor.widget.JalvedorActivity
import jalvedor.JalvedorHelper
import xl.DorroTia

/**
 * The bet-slip button of the pages marked [IRequireJalvedorBtn]: the count of the slip's selections, shown while it
 * holds any, over the page's content; a tap opens the bet slip. The app registers it once.
 */
class JalvedorBtn : Application.ActivityLifecycleCallbacks, JalvedorHelper.Listener {

    private var button: Button? = null

    override fun onActivityResumed(activity: Activity) {
        if (activity !is IRequireJalvedorBtn) return
        val content = activity.findViewById<FrameLayout>(android.R.id.content)!!
        // The button is looked up by its tag first, so resuming the same page again reuses the
        // button added before instead of stacking a second one.
        button = content.findViewWithTag(TAG) ?: Button(activity).also {
            it.tag = TAG
            it.setOnClickListener { activity.startActivity(Intent(activity, JalvedorActivity::class.java)) }
            // -2 is WRAP_CONTENT for both sides; the button sits at the end edge, centred
            // vertically.
            content.addView(it, FrameLayout.LayoutParams(-2, -2, Gravity.END or Gravity.CENTER_VERTICAL))
        }
        JalvedorHelper.addListener(this)
        show(JalvedorHelper.getSelections())
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity !is IRequireJalvedorBtn) return
        JalvedorHelper.removeListener(this)
        button = null
    }

    override fun onSelectionsChanged(selections: List<DorroTia>) = show(selections)

    override fun onSelectionRemoved(selection: DorroTia) = show(JalvedorHelper.getSelections())

    private fun show(selections: List<DorroTia>) {
        // Nothing happens when no marked page is resumed, since pausing clears the button.
        val button = button ?: return
        button.text = button.context.getString(R.string.jalvedor_btn, selections.size)
        button.visibility = if (selections.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    private companion object {
        const val TAG = "jalvedor_btn"
    }
}
