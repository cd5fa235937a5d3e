/*
 * Shows a modal notice that the named campaign has ended, with one button that closes it. Callers
 * build the dialog and then call fullDialog(), which styles the window and shows it. The first
 * show() runs onCreate, which inflates the layout, binds both views and fills in the message and
 * button. Only after that does the window stretch to fill the screen.
 */
package com.velravio.compose.campaign

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.velravio.aggregator.R

class CampaignEndDialog(
    activity: Activity,
    private var campaignName: String
) : Dialog(activity) {

    private lateinit var errorMessage: TextView
    private lateinit var loginButton: AppCompatButton

    init {
        // The back key and taps outside cannot close the dialog, so the button is the only way
        // out.
        setCancelable(false)
    }

    data class ErrorInfo(
        val message: String,
        val btnText: String,
        val onConfirm: () -> Unit,
        val onClose: () -> Unit,
        var btnBgColor: Int
    )

    fun fullDialog(): CampaignEndDialog {
        window?.let {
            it.attributes?.let { attr ->
                attr.gravity = Gravity.CENTER
                // ANDing with the inverted mask clears only the blur-behind bit and keeps every
                // other flag.
                attr.flags = attr.flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()
                it.attributes = attr
            }
            it.setBackgroundDrawableResource(R.color.trans_black_color)
        }
        show()
        /**
         * The sizing comes after show(), once onCreate has set the content view.
         */
        window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.campaign_end_dialog_container)

        // Bind views
        errorMessage = findViewById<TextView>(R.id.error_message)!!
        // The !! makes a layout missing either id fail here with an exception.
        loginButton = findViewById<AppCompatButton>(R.id.login_button)!!

        // The unused View parameter gives dismissDialog the OnClickListener signature, so it works
        // as a method reference.
        loginButton.setOnClickListener(::dismissDialog)
        errorMessage.text = CMSCampaignCustom.campaignEndedDialogMessage(campaignName)
        loginButton.text = "Okay"
        loginButton.setBackgroundColor(context.getColor(R.color.button_green))
    }

    private fun dismissDialog(view: View){
        dismiss()
    }
}
