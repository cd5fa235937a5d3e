/*
 * Shows a full-screen, non-cancelable dialog with how-to-play text and images, and reports its
 * close tap to analytics. Callers chain initDialog and then fullDialog. initDialog has to run
 * first, because fullDialog calls show(), which runs onCreate, and onCreate reads the stored
 * background resource. The close button depends on the stored close callback. A close tap sends a
 * popup_action event, runs the caller's callback and then dismisses the dialog.
 */
package com.velravio.soldevo.components

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.Analytics
import com.velravio.commons.utils.ImageLoader
import com.velravio.sglibrary.databinding.SgHowtoplaySoldevoBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SoldeVoHowToPlay(private val activity: Activity) : Dialog(activity) {

    /**
     * Stays null until onCreate inflates the layout, so every view access goes through safe calls.
     */
    var binding: SgHowtoplaySoldevoBinding? = null
    private lateinit var howToPlayUrl: String
    private var bgColorResource: Int? = null

    private var spinKitColor: Int? = null
    /**
     * Has no value until initDialog sets it, so a close tap with no initDialog call throws.
     */
    lateinit var dismissListener: () -> Unit
    init {
        // Back presses and outside touches don't close the dialog, which leaves the close button
        // as the only way out.
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = SgHowtoplaySoldevoBinding.inflate(layoutInflater, null, false)
        binding?.let { setContentView(it.root) }
        val onCloseClickListener = {
            dismissListener()
            dismiss()
        }
        // Nothing is applied if initDialog hasn't run, and the container then keeps its layout
        // background.
        bgColorResource?.let { resId ->
            binding?.howtoplayWebviewContainer?.background = context.getDrawable(resId)
        }
        binding?.howtoplayClose?.setOnClickListener {
            sendEvent()
            onCloseClickListener()
        }

        CMSUpdate.updateTextView(arrayListOf(binding?.title), null)
        CMSUpdate.setHowToPlay(arrayListOf(binding?.tv1,binding?.tv2,binding?.tv3),arrayListOf(binding?.image1,binding?.image2),arrayListOf(null,null),activity)
        // The launch is dispatched after the synchronous CMS calls above, so this bitmap replaces
        // anything CMSUpdate put into image1.
        CoroutineScope(Dispatchers.Main).launch {
            binding?.image1?.setImageBitmap(ImageLoader.loadGenericImage(context, "howtoplay_webp"))
        }
    }

    /**
     * Stores values that onCreate reads later, and returns the dialog so that fullDialog can be
     * chained.
     */
    fun initDialog(
        urlHowToPlay: String,
        callbackOnClose: () -> Unit = { },
        bgColorResource: Int,
        spinKitColor: Int
    ): SoldeVoHowToPlay {
        this.howToPlayUrl = urlHowToPlay
        this.dismissListener = callbackOnClose
        this.bgColorResource = bgColorResource
        this.spinKitColor = spinKitColor
        return this
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadHowToPlay(): SoldeVoHowToPlay{
        return this
    }

    fun fullDialog(): SoldeVoHowToPlay{
        this.window?.let {
            val lp = it.attributes
            lp.gravity = Gravity.CENTER
            // Clears the blur-behind bit with a mask and keeps every other window flag unchanged.
            lp.flags = lp.flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()
            it.attributes = lp
            it.setBackgroundDrawableResource(R.color.dialog_bg_color)
        }
        this.show()
        // Sets the window to match the parent in both directions once the dialog has been shown.
        this.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
        )
        return this
    }


    private fun sendEvent() {
        // Counts as logged-in only when the manager holds a non-null user.
        val stateOfUser = if (VelraVioManager.getInstance().user != null) "logged-in" else "non logged-in"
        val popupActionEvent = Bundle().apply {
            putString("popup_name", "how to play")
            putString("button_name", "close")
            putString("game_name","SoldeVo")
            putString("user_state",stateOfUser)
        }
        Analytics.sendEvent("popup_action", popupActionEvent)
    }
}
