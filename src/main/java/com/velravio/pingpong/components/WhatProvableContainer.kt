/*
 * Full-screen explainer dialog. fullDialog adjusts the window and shows it, which runs onCreate.
 * onCreate inflates the binding, wires the close button, and hands the title, three texts, three
 * images and three drawables to CMSUpdate. The drawables are paired with the texts and images by
 * position.
 */
package com.velravio.pingpong.components

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.utils.Analytics
import com.velravio.sglibrary.databinding.PpWhatProvablyFairBinding

/**
 * Ping-pong's "what is provably fair": the explainer's three steps (text and picture each), opened from the
 * provably-fair settings and a round's proof. Only its close button closes it.
 */
class WhatProvableContainer(activity: Context) : Dialog(activity) {

    /**
     * Assigned only in onCreate, so reading it before show() throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PpWhatProvablyFairBinding

    init {
        // Back presses and outside touches do not dismiss the dialog.
        setCancelable(false)
    }

    fun fullDialog(): WhatProvableContainer {
        val params = window?.attributes
        params?.apply {
            gravity = Gravity.CENTER
            // ANDs the flags with the inverse of blur-behind, which clears only that bit and keeps
            // every other flag.
            flags = flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()
        }
        // Writes the changed attributes back so the window applies them.
        window?.attributes = params
        window?.setBackgroundDrawableResource(R.color.dialog_bg_color)
        show()
        // The layout is set after show(), once onCreate has set the content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return this
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = PpWhatProvablyFairBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.close.setOnClickListener {
            // Dismisses first, then records the close as a popup_action event.
            dismiss()
            Analytics.sendEvents("popup_action", "Ping Pong", "about provably fair", "close")
        }
        CMSUpdate.updateTextView(arrayListOf(binding.title), null)
        // Entry n of each list goes to step n, so the three lists must stay the same length and
        // order.
        CMSUpdate.setHowToPlay(
            arrayListOf(binding.text1, binding.text2, binding.text3),
            arrayListOf(binding.image1, binding.image2, binding.image3),
            arrayListOf(context.getDrawable(R.drawable.what_provably_1), context.getDrawable(R.drawable.what_provably_2), context.getDrawable(R.drawable.what_provably_3)),
            context,
        )
    }
}
