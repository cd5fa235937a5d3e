/*
 * Shows a full-screen, non-cancelable dialog with an image and three buttons, each of which runs a
 * caller-supplied callback and then dismisses the dialog. Call initDialog before any button can be
 * tapped, because the three callback properties are lateinit and reading them unset throws.
 * fullDialog centers and styles the window, calls show(), which triggers onCreate to inflate the
 * views and wire the clicks, and then stretches the window. Each setup method returns the dialog
 * itself, so the calls can be chained.
 */
package com.velravio.sportyherov1.views

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.velravio.aggregator.R
import com.velravio.cdnFallback.glide.SgGlide

class SGOverlayLorriTec(private var activity: Activity) : Dialog(activity) {

    private lateinit var layoutParent: ConstraintLayout
    private lateinit var overLayImage: ImageView
    private lateinit var overUnder: Button
    private lateinit var range: Button
    lateinit var dismissListener: () -> Unit
    private lateinit var closeButton: FloatingActionButton
    lateinit var overClickListener: () -> Unit
    lateinit var rangeClickListener: () -> Unit

    init {
        // With cancel disabled, back presses and outside touches do not close the dialog, so only
        // the three buttons dismiss it.
        setCancelable(false)
    }

    /**
     * Each parameter defaults to an empty lambda, so an omitted callback does nothing when its
     * button is tapped.
     */
    fun initDialog(
        callbackOnClose: () -> Unit = {},
        overClickCallBackListener: () -> Unit = {},
        rangeClickCallBackListener: () -> Unit = {}
    ): SGOverlayLorriTec {
        dismissListener = callbackOnClose
        overClickListener = overClickCallBackListener
        rangeClickListener = rangeClickCallBackListener

        return this
    }
    fun fullDialog(): SGOverlayLorriTec {
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        // Drop the blur-behind flag on the attributes before applying them
        layoutParams?.let { it.flags = it.flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv() }
        window?.attributes = layoutParams
        window?.setBackgroundDrawableResource(R.color.dialog_bg_color)
        // show() runs onCreate, which inflates the content; the full-screen size is applied
        // afterwards.
        show()
        window?.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.sh_overlay)
        // requireViewById throws if the layout lacks the id, so every view below must exist in the
        // layout.
        closeButton = requireViewById(R.id.overlay_close)
        layoutParent = requireViewById(R.id.overlay_container)
        overUnder = requireViewById(R.id.over_under_main)
        overLayImage = requireViewById(R.id.overlay_Image)
        range = requireViewById(R.id.range_main)
        SgGlide.with(context).load(
            "https://static.example/common/main/res/2c72781e89ca8574349500dfcf2f2ecb.png"
        ).into(overLayImage)

        // The callback runs before dismiss(), so it executes while the dialog is still showing.
        val closeClickListener = {
            dismissListener.invoke()
            dismiss()
        }
        val overUnderClickListener = {
            overClickListener.invoke()
            dismiss()
        }
        val rangeClickListenerImpl = {
            rangeClickListener.invoke()
            dismiss()
        }

        closeButton.setOnClickListener {
            closeClickListener()
        }

        overUnder.setOnClickListener {
            overUnderClickListener()
        }

        range.setOnClickListener {
            rangeClickListenerImpl()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadOverLay(): SGOverlayLorriTec = this
}
