/*
 * Shows a non-cancelable dialog whose title, how-to-play texts and image are filled in by
 * CMSUpdate, over a background image loaded in a coroutine. Callers chain initDialog to store the
 * close callback, then fullDialog, which shows the window and so triggers onCreate. The close
 * button sends an analytics event, runs the stored callback and dismisses. The background load is
 * tied to onStart and onStop through backgroundJob.
 */
package com.velravio.pelnobex.views

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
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
import com.velravio.commons.utils.ImageLoader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SGHowToPlayPelnoBex(activity: Activity) : Dialog(activity) {

    private lateinit var closeButton: FloatingActionButton
    private lateinit var howToPlayWebView: TextView
    private lateinit var howToPlayWebView1: TextView
    private lateinit var title: TextView
    private lateinit var image: ImageView
    private lateinit var layoutParent: ConstraintLayout
    private var spinKitColor: Int? = null
    private var backgroundJob: Job? = null
    /**
     * Set only by initDialog, so initDialog must run before the close button is tapped; reading an
     * unset lateinit property throws.
     */
    lateinit var dismissListener: () -> Unit
    private lateinit var howToPlayUrl: String

    init {
        // Back presses and outside touches do not dismiss the dialog, so the close button is the
        // only way out through this class.
        setCancelable(false)
    }

    private fun sendEvent() {
        // user_state is "logged-in" whenever VelraVioManager holds a non-null user, otherwise "non
        // logged-in"; the other three values are fixed.
        val eventParams = bundleOf(
            Pair("popup_name", "how to play"),
            Pair("button_name", "close"),
            Pair("game_name", "Spin da' Bottle"),
            Pair(
                "user_state",
                if (VelraVioManager.getInstance().user != null) {
                    // Set the value if the condition is true
                    "logged-in"
                } else {
                    // Set the value if the condition is false
                    "non logged-in"
                }
            )
        )
        Analytics.sendEvent(
            "popup_action",
            eventParams
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadHowToPlay(): SGHowToPlayPelnoBex {
        // Hands back the same instance with no state change, so it can sit in a builder-style
        // chain.
        return this
    }

    /**
     * @param urlHowToPlay url of how to play for Spin da bottle
     * @param callbackOnClose callback function when user closes the dialog
     */

    fun initDialog(
        urlHowToPlay: String,
        callbackOnClose: () -> Unit = {},
        colorStateList: Int
    ): SGHowToPlayPelnoBex {
        this.howToPlayUrl = urlHowToPlay
        this.dismissListener = callbackOnClose
        this.spinKitColor = colorStateList
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.sg_howtoplay_dialog_spin)
        // The views are lateinit and assigned only here, so no code may touch them before the
        // dialog is first shown.
        closeButton = findViewById<View>(R.id.howtoplay_close) as FloatingActionButton
        howToPlayWebView = findViewById<View>(R.id.howtoplay_webview) as TextView
        howToPlayWebView1 = findViewById<View>(R.id.howtoplay_webview1) as TextView
        title = findViewById<View>(R.id.title) as TextView
        image = findViewById<View>(R.id.image) as ImageView
        layoutParent = findViewById<View>(R.id.howtoplay_webview_container) as ConstraintLayout
        // The event is sent and the callback runs before dismiss(), so both still see the dialog
        // as open.
        closeButton.setOnClickListener {
            sendEvent()
            dismissListener()
            dismiss()
        }
        CMSUpdate.updateTextView(arrayListOf(title), null)
        // The two text views, the image view and a local drawable are passed as parallel lists
        // with the context.
        CMSUpdate.setHowToPlay(arrayListOf(howToPlayWebView,howToPlayWebView1), arrayListOf(image), arrayListOf(context.getDrawable(R.drawable.htp_spin_table)), context)
        // Runs on the main dispatcher because the result is assigned to a view background; the
        // load is cancelled in onStop and started again in onStart if it did not finish.
        backgroundJob = loadBackground()
    }

    override fun onStart() {
        super.onStart()
        if (backgroundJob?.isCancelled == true) {
            backgroundJob = loadBackground()
        }
    }

    override fun onStop() {
        super.onStop()
        backgroundJob?.cancel()
    }

    /**
     * Each call builds a fresh CoroutineScope, so the returned Job is the only handle for
     * cancelling it; the bitmap is wrapped with the context resources to pick up screen density.
     */
    private fun loadBackground(): Job = CoroutineScope(Dispatchers.Main).launch {
        val imageUrl = context.getString(R.string.key_background_htp_png)
        val bitmapdata = ImageLoader.loadGenericImage(context, imageUrl)
        val d: Drawable = BitmapDrawable(context.resources, bitmapdata)
        layoutParent.background = d
    }

    /**
     * Shows the howtoplay dialog centered in full screen mode
     */
    fun fullDialog(): SGHowToPlayPelnoBex {
        val wlp = window?.attributes

        wlp?.gravity = Gravity.CENTER
        // Clears only the blur-behind bit and keeps every other flag; the !! throws if the dialog
        // has no window.
        wlp?.flags = wlp!!.flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()
        window?.attributes = wlp
        window?.setBackgroundDrawableResource(R.color.dialog_bg_color)

        // show() runs onCreate on the first call, and the match-parent size is set after it so it
        // applies to the window now on screen.
        show()

        // to be fullscreen
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.setLayout(width, height)
        return this
    }
}
