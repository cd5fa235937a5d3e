/*
 * A dialog that the user cannot cancel shows how-to-play HTML, taken from a string resource, in a
 * WebView. Tapping its close button runs a caller's callback and then dismisses it. Callers chain
 * initDialog to store the URL and the callback, then fullDialog to adjust and show the window.
 * Showing runs onCreate, which binds the views and loads the HTML.
 */
package com.velravio.ralmevan.views

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.utils.Analytics

class SGHowToPlayRalmeVan(context: Activity) : Dialog(context) {
    private lateinit var layoutParent: CardView
    private lateinit var closeButton: FloatingActionButton
    private lateinit var tvTestHTML: WebView
    private lateinit var title: TextView
    private var howToPlayUrl: String? = null
    /**
     * This is lateinit, so initDialog must run before close is tapped, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dismissListener: () -> Unit

    companion object {
        private fun noOpUnit() {}
        /**
         * The callback runs before dismiss, so it sees the dialog still showing.
         */
        private fun dismissFromListener(dialog: SGHowToPlayRalmeVan) {
            dialog.dismissListener.invoke()
            dialog.dismiss()
        }
        private fun onCloseClicked(function: () -> Unit, view: View) {
            function.invoke()
            // The analytics event is sent only after the close callback returns.
            Analytics.sendEvents("popup_action", "Sporty Hero", "how to play", "close")
        }
    }

    init {
        // Back presses and outside touches do not dismiss; only the close button does.
        setCancelable(false)
    }

    fun initDialog(urlHowToPlay: String, callbackOnClose: () -> Unit = ::noOpUnit)
        : SGHowToPlayRalmeVan {

        howToPlayUrl = urlHowToPlay
        dismissListener = callbackOnClose

        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.sg_howtoplay_dialog_match)
        closeButton = requireViewById<FloatingActionButton>(R.id.howtoplay_close)
        layoutParent = requireViewById<CardView>(R.id.howtoplay_webview_container)
        tvTestHTML = requireViewById<WebView>(R.id.tv_testHTML)
        title = requireViewById<TextView>(R.id.title)
        val closeCallback = { dismissFromListener(this) }
        closeButton.setOnClickListener { onCloseClicked(closeCallback, it) }

        val ContentText =context.getString(R.string.how_to_play_html_text)

        val extractedTest = CMSUpdate.findValueIgnoreHTML(ContentText, "")


        // A color of 0 is fully transparent, so the dialog's own background shows behind the HTML.
        tvTestHTML.setBackgroundColor(0)
        // Null base and history URLs load the text as plain HTML data decoded as UTF-8.
        tvTestHTML.loadDataWithBaseURL(
            null,
            extractedTest,
            "text/html", "UTF-8",
            null
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadHowToPlay(): SGHowToPlayRalmeVan {
        return this
    }

    fun fullDialog(): SGHowToPlayRalmeVan {
        val params = window?.attributes
        params?.gravity = Gravity.CENTER
        if (params != null) {
            // Masking with the inverse clears only the blur flag and leaves every other window
            // flag as it was.
            params.flags = params.flags and
                    WindowManager.LayoutParams
                            .FLAG_BLUR_BEHIND
                            .inv()
        }
        window?.attributes = params
        window?.setBackgroundDrawableResource(R.color.dialog_bg_color)
        this.show()
        // The full-screen size is applied after show, which has already run onCreate and set the
        // content view.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT)
        return this
    }
}
