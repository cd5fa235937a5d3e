/*
 * Shows a non-cancelable, full-screen dialog with how-to-play text taken from CMS lookups and a
 * close button. Callers chain initDialog to store the close callback, then fullDialog to style and
 * show the window. Pressing close sends an analytics event, runs the callback, then dismisses.
 */
package com.velravio.rush.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.Analytics

class SGHowToPlayRush(context: Context) : Dialog(context) {
    private var howToPlayUrl: String? = null
    private var spinKitColor: Int? =null
    /**
     * This is lateinit, so pressing close before initDialog has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dismissListener: () -> Unit
    private lateinit var  closeButton: FloatingActionButton
    private lateinit var  title: TextView
    private lateinit var rushHowToPlay:TextView
    init {
        // Back presses and outside taps cannot dismiss the dialog, so closing normally goes
        // through the close button path.
        setCancelable(false)
    }

    private fun sendEvent() {
        // Check the logged-in status
        val userStatus = if (VelraVioManager.getInstance().user != null) "logged-in" else "non logged-in"
        Analytics.sendEvent(
                "popup_action",
                bundleOf(
                        "popup_name" to "how to play",
                        "button_name" to "close",
                        "game_name" to "Rush",
                        "user_state" to userStatus,
                )
        )
    }


    fun fullDialog(): SGHowToPlayRush {
        window?.let { window ->
            window.attributes = window.attributes?.apply {
                gravity = Gravity.CENTER
                // Clears only the blur-behind bit and keeps every other flag unchanged.
                flags = flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()
            }
            window.setBackgroundDrawableResource(R.color.dialog_bg_color)
        }

        show()

        // This runs after show so that the dialog theme's default width does not replace the
        // full-screen size.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        return this
    }

    fun initDialog(
        urlHowToPlay: String,
        callbackOnClose: () -> Unit = {},
        spinKitColor:Int
    ): SGHowToPlayRush {


        this.spinKitColor = spinKitColor
        this.howToPlayUrl = urlHowToPlay
        // Only stores values and returns this. When callbackOnClose is omitted, it falls back to a
        // no-op.
        this.dismissListener = callbackOnClose

        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.sg_howtoplay_dialog_rush)
        // These lookups depend on setContentView above. requireViewById throws if an id is missing
        // from the layout.
        closeButton = requireViewById(R.id.howtoplay_close)
        title = requireViewById(R.id.text)
        rushHowToPlay=requireViewById(R.id.rush_how_to_play)

        // The text comes from CMSUpdate.findValue, which is given the CMS key string and a bundled
        // local string.
        rushHowToPlay.text=CMSUpdate.findValue(
            context.getString(R.string.how_to_play_cms),
            context.getString(R.string.sg_rush_text_how_to_play))
        CMSUpdate.updateTextView(listOf(title))
        closeButton.setOnClickListener {
            sendEvent()
            dismissWithListener()
        }
    }

    private fun dismissWithListener() {
        // The callback runs before dismiss, so it sees the dialog still showing.
        dismissListener()
        dismiss()
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadHowToPlay(): SGHowToPlayRush {
        return this
    }

}
