/*
 * A full-screen dialog that cannot be cancelled shows a title and three text-and-image panels
 * filled from CMS content, and closes through its close button. Callers chain initDialog first, to
 * store the close callback and background resource, and then fullDialog, which sets up the window
 * and shows it. Dialog runs onCreate on that first show, so initDialog has to come before it for
 * the background to apply. onCreate inflates the layout, binds the views and wires the close
 * button.
 */
package com.velravio.sportyherov1.components

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.utils.Analytics

@SuppressLint("ViewConstructor")
class WhatProvableContainer(
    activity: Context,
) : Dialog(activity) {

    private lateinit var howToPlayUrl: String
    private lateinit var title:TextView
    private lateinit var closeButton: FloatingActionButton
    private lateinit var text1:TextView
    private lateinit var text2:TextView
    private lateinit var text3:TextView
    private lateinit var image1:ImageView
    private lateinit var image2:ImageView
    private lateinit var image3:ImageView

    /**
     * Nullable so onCreate can tell whether initDialog supplied a background; while it is null,
     * the layout keeps its own background.
     */
    private var bgColorResource:Int?=null
    private var spinKitColor:Int?=null


    /**
     * Assigned only by initDialog; onCloseClick checks isInitialized, so closing still works when
     * initDialog was never called.
     */
    private lateinit var dismissListener: () -> Unit
    private lateinit var layoutParent:ConstraintLayout


    init {
        // Back presses and taps outside the dialog do not dismiss it, which leaves the close
        // button as the way out.
        this.setCancelable(false)
    }
    
    fun fullDialog(): WhatProvableContainer {
        val params = window?.attributes
        params?.apply {
            gravity = Gravity.CENTER
            // Clears only the blur bit and keeps every other flag; for example, flags 0x6 become
            // 0x2.
            flags = flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()
        }
        window?.attributes = params
        window?.setBackgroundDrawableResource(R.color.dialog_bg_color)
        show()
        // Runs after show(), once onCreate has set the content view, to stretch the window to the
        // full screen.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return this
    }

    fun initDialog(
        urlHowToPlay: String,
        callbackOnClose: () -> Unit = {},
        bgColor:Int,
        spinKit:Int
    ):WhatProvableContainer {
        this.howToPlayUrl = urlHowToPlay
        this.dismissListener = callbackOnClose
        this.bgColorResource = bgColor
        this.spinKitColor = spinKit
        return this
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try{
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.what_provably_fair)
            closeButton = requireViewById(R.id.close)
            title = requireViewById(R.id.title)
            text1 = requireViewById(R.id.text1)
            text2 = requireViewById(R.id.text2)
            text3 = requireViewById(R.id.text3)
            image1 = requireViewById(R.id.image1)
            image2 = requireViewById(R.id.image2)
            image3 = requireViewById(R.id.image3)
            layoutParent = requireViewById(R.id.container)


            // bgColorResource is passed to getDrawable, so it must hold a drawable resource id,
            // not a raw color value.
            if (bgColorResource!=null)
                layoutParent.background = context.getDrawable(bgColorResource?:0)
            closeButton.setOnClickListener{ onCloseClick(it) }
            CMSUpdate.updateTextView(arrayListOf(title),null)
            CMSUpdate.setHowToPlay(arrayListOf(text1,text2,text3),
                arrayListOf(image1,image2,image3),
                arrayListOf(context.getDrawable(R.drawable.what_provably_1),context.getDrawable(R.drawable.what_provably_2),context.getDrawable(R.drawable.what_provably_3)),context)
        }catch (e:Exception){
            // A missing view id makes requireViewById throw; the failure is logged and the dialog
            // is dismissed so it does not show half-bound.
            Log.e("WhatProvableContainer", "Dialog setup failed", e)
            dismiss()
        }
    }

    /**
     * Dismisses first, then runs the caller's callback if one was set, then records the close
     * action in analytics.
     */
    private fun onCloseClick(view:View?){
        dismiss()
        if (::dismissListener.isInitialized) dismissListener()
        Analytics.sendEvents("popup_action", "Sporty Hero", "about provably fair", "close")
    }

    fun loadHowToPlay():WhatProvableContainer{
        return this
    }
}
