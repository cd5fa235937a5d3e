/*
 * Shows a non-cancelable, full-screen how-to-play dialog for the Even-Odd game, with its text and
 * image filled in by CMSUpdate. Callers configure it with initDialog and then call fullDialog,
 * which calls show(). Showing the dialog runs onCreate, which binds the views, applies the
 * background and wires the close button. Pressing close logs an analytics event, runs the caller's
 * callback and then dismisses the dialog.
 */
package com.velravio.evenodd.views.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.Analytics

class SGHowToPlayEvenOdd(
    private val activity: Activity
) : Dialog(activity) {

    /**
     * This is a drawable resource applied to the container in onCreate; when it is null, the
     * layout's own background stays.
     */
    private var bgColorResource: Int? = null
    private lateinit var closeButton: FloatingActionButton
    private lateinit var layoutParent: ConstraintLayout
    private lateinit var howToPlayUrl: String
    lateinit var dismissListener: () -> Unit
    private lateinit var howToPlayWebView: TextView
    private lateinit var howToPlayWebView1: TextView
    private lateinit var title: TextView
    private lateinit var image: ImageView

    private var spinKitColor: Int? = null

    init {
        // Back presses and outside touches do not close the dialog; in this code, only the close
        // button dismisses it.
        setCancelable(false)
    }

    /**
     * Logs a popup_action event with the popup, the button, the game and whether a user is logged
     * in at the moment of the click.
     */
    private fun sendEvent() {
        val buttonName = "close"
        val popupName = "how to play"
        val userState =
            if (VelraVioManager.getInstance().user != null) "logged-in" else "non logged-in"
        val bx = bundleOf("popup_name" to popupName, "button_name" to buttonName)
        bx.putString("game_name", "Even-Odd")
        bx.putString("user_state", userState)
        Analytics.sendEvent("popup_action", bx)
    }

    /**
     * Centers the window, sets its background and shows the dialog; the match-parent size is
     * applied after show(), once the window exists.
     */
    fun fullDialog(): SGHowToPlayEvenOdd {
        val params = window?.attributes
        params?.gravity = Gravity.CENTER
        // ANDing with the inverted flag clears only FLAG_BLUR_BEHIND and keeps every other flag as
        // it was.
        params?.let { it.flags = it.flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv() }

        window?.attributes = params
        window?.setBackgroundDrawableResource(R.color.dialog_bg_color)
        show()
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return this
    }

    /**
     * Call this before showing the dialog, because the close button invokes dismissListener, and
     * that throws if it was never assigned.
     */
    fun initDialog(
        urlHowToPlay: String,
        callbackOnClose: () -> Unit = {},
        bgColorRes: Int,
        spinKit: Int
    ): SGHowToPlayEvenOdd {
        this.howToPlayUrl = urlHowToPlay
        dismissListener = callbackOnClose
        bgColorResource = bgColorRes
        spinKitColor = spinKit
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature has to be requested before setContentView adds content to the
        // window.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.sg_howtoplay_dialog_evenodd)
        closeButton = requireViewById<FloatingActionButton>(R.id.howtoplay_close)
        howToPlayWebView = requireViewById<TextView>(R.id.howtoplay_webview)
        howToPlayWebView1 = requireViewById<TextView>(R.id.howtoplay_webview1)
        title = requireViewById<TextView>(R.id.title)
        image = requireViewById<ImageView>(R.id.image)
        layoutParent = requireViewById<ConstraintLayout>(R.id.howtoplay_webview_container)
        // The caller's callback runs before dismiss(), so at that point the dialog is still
        // showing.
        val dismissCallback: () -> Unit = {
            dismissListener()
            dismiss()
        }

        if (bgColorResource != null) {
            // The ?: 0 only satisfies the nullable type, since the check above has already ruled
            // out null.
            layoutParent.background = context.getDrawable(bgColorResource ?: 0)
        }
        closeButton.setOnClickListener {
            sendEvent()
            dismissCallback.invoke()
        }
        // CMSUpdate fills the title, both explanation text views and the image, and receives the
        // triple_htp drawable alongside the image view.
        CMSUpdate.updateTextView(arrayListOf(title), null)
        CMSUpdate.setHowToPlay(
            arrayListOf(howToPlayWebView,howToPlayWebView1),
            arrayListOf(image),
            arrayListOf(context.getDrawable(R.drawable.triple_htp)),
            activity
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadHowToPlay(): SGHowToPlayEvenOdd {
        return this
    }
}
