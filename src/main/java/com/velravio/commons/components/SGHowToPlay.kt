/*
 * Shows a non-cancellable how-to-play dialog whose title, two text blocks and image are filled by
 * CMSUpdate when it is created. Callers chain initDialog, which stores the close callback and
 * background, then fullDialog, which styles the window, calls show() (and so onCreate) and
 * stretches it to full screen. initDialog must come first: otherwise dismissListener is
 * uninitialised and tapping close throws. Closing sends an analytics event, runs the callback,
 * then dismisses.
 */
package com.velravio.commons.components

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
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

class SGHowToPlay(private var activity: Activity) : Dialog(activity) {

    private lateinit var howToPlayUrl: String
    lateinit var dismissListener: () -> Unit
    private var bgColorResource: Int? = null
    private var spinKitColor: Int? = null
    private lateinit var closeButton: FloatingActionButton
    private lateinit var howToPlayWebView: TextView
    private lateinit var howToPlayWebView1: TextView
    private lateinit var title: TextView
    private lateinit var image: ImageView
    private lateinit var layoutParent: ConstraintLayout

    init {
        // Back presses and outside taps cannot dismiss it, so a user leaves through the close
        // button, which fires the event and callback.
        setCancelable(false)
    }

    private fun sendEvent() {
        // The user state comes only from whether the manager currently holds a user.
        val userState = if (VelraVioManager.getInstance().user != null)
            "logged-in"
        else
            "non logged-in"

        val params = bundleOf(
            "popup_name" to "how to play",
            "button_name" to "close"
        )
        // The game name is fixed to "Red-Black" whichever caller opens this dialog.
        params.putString("game_name", "Red-Black")
        params.putString("user_state", userState)
        Analytics.sendEvent("popup_action", params)
    }

    /**
     * For full screen dialog
     */
    fun fullDialog(): SGHowToPlay {
        val params = window?.attributes
        params?.apply {
            gravity = Gravity.CENTER
            // Clears just the blur bit, for example flags 0x6 become 0x2, and keeps every other
            // flag.
            this.flags = flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()
        }
        window?.attributes = params
        window?.setBackgroundDrawableResource(com.velravio.aggregator.R.color.dialog_bg_color)
        show()
        // Runs after show(), so the window now exists with its content, and it is stretched to
        // fill the screen.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        return this
    }

    /**
     * Init of the dialog.
     * Set at least the url of what you want to see
     **/
    fun initDialog(
        urlHowToPlay: String,
        callbackOnClose: (() -> Unit) = {},
        colorInt: Int,
        spinKitColor: Int,
    ): SGHowToPlay {
        howToPlayUrl = urlHowToPlay
        dismissListener = callbackOnClose
        bgColorResource = colorInt
        this.spinKitColor = spinKitColor
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.sg_howtoplay_dialog_redblack)
        closeButton = requireViewById(R.id.howtoplay_close)
        howToPlayWebView = requireViewById(R.id.howtoplay_webview)
        howToPlayWebView1 = requireViewById(R.id.howtoplay_webview1)
        title = requireViewById(R.id.title)
        image = requireViewById(R.id.image)
        layoutParent = requireViewById(R.id.howtoplay_webview_container)
        // colorInt is loaded as a drawable resource id, so callers must pass a resource id, not a
        // packed colour; null leaves the layout's own background.
        if (bgColorResource != null) layoutParent.background = context.getDrawable(bgColorResource ?: 0)
        closeButton.setOnClickListener {
            sendEvent()
            dismissListener()
            dismiss()
        }
        // CMSUpdate fills the title text.
        CMSUpdate.updateTextView(arrayListOf(title), null)
        CMSUpdate.setHowToPlay(
            arrayListOf(howToPlayWebView, howToPlayWebView1),
            arrayListOf(image),
            arrayListOf(context.getDrawable(com.velravio.aggregator.R.drawable.joker_htp)),
            activity
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadHowToPlay(): SGHowToPlay {
        return this
    }
}
