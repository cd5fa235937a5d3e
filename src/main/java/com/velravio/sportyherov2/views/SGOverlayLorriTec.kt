/*
 * Shows a full-screen, non-cancelable overlay dialog with a remote image, a close button and two
 * action buttons. Callers set the callbacks through initDialog and then call fullDialog, which
 * styles the window and shows it. The first show runs onCreate, which inflates sh_overlay, binds
 * the views, loads the image with SgGlide and wires the three buttons. Each button runs its own
 * callback and then dismisses the dialog.
 */
package com.velravio.sportyherov2.views

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.velravio.aggregator.R
import com.velravio.cdnFallback.glide.SgGlide

class SGOverlayLorriTec(private val activity: Activity) : Dialog(activity) {
    private lateinit var overLayImage: ImageView
    private lateinit var closeButton: FloatingActionButton
    private lateinit var layoutParent: ConstraintLayout
    private lateinit var overUnder:Button
    private lateinit var range:Button
    /**
     * These three are lateinit, so initDialog must run before any button is tapped, or reading
     * them throws.
     */
    lateinit var dismissListener:()->Unit
    lateinit var rangeClickListener:()->Unit
    lateinit var overClickListener: ()->Unit

    init {
        // Back presses and outside touches don't close the dialog, so only the three buttons
        // dismiss it.
        setCancelable(false)
    }

    fun fullDialog(): SGOverlayLorriTec {
        val attributes = window?.attributes
        attributes?.apply {
            gravity = Gravity.CENTER
            // ANDing with the inverse clears only FLAG_BLUR_BEHIND and keeps every other flag bit.
            flags = flags and
                    WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()
        }
        window?.attributes = attributes
        window?.setBackgroundDrawableResource(R.color.dialog_bg_color)
        // The first show() runs onCreate and sets the content, and the window is then sized to
        // fill the screen.
        show()
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        return this
    }
    fun initDialog(
        callbackOnClose: ()->Unit = {},
        overClickCallBackListener: ()->Unit = {},
        rangeClickCallBackListener:()->Unit = {}): SGOverlayLorriTec {
        // The defaults are no-op lambdas, so calling initDialog with no arguments still sets all
        // three listeners.
        dismissListener = callbackOnClose
        overClickListener = overClickCallBackListener
        rangeClickListener = rangeClickCallBackListener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.sh_overlay)
        // requireViewById throws if sh_overlay lacks the id, rather than returning null.
        closeButton = requireViewById(R.id.overlay_close)
        layoutParent = requireViewById(R.id.overlay_container)
        overUnder = requireViewById(R.id.over_under_main)
        overLayImage = requireViewById(R.id.overlay_Image)
        range = requireViewById(R.id.range_main)
        SgGlide.with(context)
            .load("https://static.example/common/main/res/2c72781e89ca8574349500dfcf2f2ecb.png")
            .into(overLayImage)
        closeButton.setOnClickListener {
            dismissAfterCloseClick()
        }
        overUnder.setOnClickListener {
            dismissAfterOverClick()
        }
        range.setOnClickListener{
            dismissAfterRangeClick()
        }
    }
    /**
     * The callback runs before dismiss(), so it sees the dialog still showing.
     */
    private fun dismissAfterCloseClick(){
        dismissListener.invoke()
        dismiss()
    }
    private fun dismissAfterRangeClick(){
        rangeClickListener.invoke()
        dismiss()
    }
    private fun dismissAfterOverClick(){
        overClickListener.invoke()
        dismiss()
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadOverLay(): SGOverlayLorriTec {
        return this
    }

}
