/*
 * Waits the given time, then resets count and the SVG image, shows the line views and starts
 * endless fade-and-drift loops on them. One alpha animation is shared by two sets, each with its
 * own translate. The Valentine set only runs when valentineTheme is on, and the expanded views
 * only appear when isMultiplierViewExpanded is set.
 */
package com.velravio.sportyherov1.components

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import kotlinx.coroutines.delay

suspend fun ShMultiplierContainer.runSportyAnimations(duration:Long) {
    delay(duration)
    // The wait can outlast the container, so this stops once isDestoyed returns true.
    if(isDestoyed()){
        return
    }
    binding?.view2Container?.v()
    count = 0
    setSvgImage()
    animDone = 1
    binding?.lines?.visibility = View.VISIBLE
    if (valentineTheme) {
        binding?.valentineLines?.visibility = View.VISIBLE
    }
    if(isMultiplierViewExpanded){
        binding?.view2Container?.visibility = View.VISIBLE
        binding?.view3?.visibility = View.VISIBLE
    }
    val context = context ?: return
    val set1 = AnimationSet(context,null)
    val set2 = AnimationSet(context,null)

    alphaAnimation = AlphaAnimation(1f, 0.0f)
    translateAnimationValentine = TranslateAnimation(
        Animation.RELATIVE_TO_PARENT, 0.0f,
        Animation.RELATIVE_TO_PARENT, -0.1f,
        Animation.RELATIVE_TO_PARENT, 0.0f,
        Animation.RELATIVE_TO_PARENT, 0.08f
    )
    translateAnimation = TranslateAnimation(
        Animation.RELATIVE_TO_PARENT, 0.0f,
        Animation.RELATIVE_TO_PARENT, -0.13f,
        Animation.RELATIVE_TO_PARENT, 0.0f,
        Animation.RELATIVE_TO_PARENT, 0.1f
    )

    set1.addAnimation(alphaAnimation)
    set1.addAnimation(translateAnimation)

    set2.addAnimation(alphaAnimation)
    set2.addAnimation(translateAnimationValentine)

    translateAnimation?.repeatCount = Animation.INFINITE
    translateAnimation?.repeatMode = Animation.RESTART

    translateAnimationValentine?.repeatCount = Animation.INFINITE
    translateAnimationValentine?.repeatMode = Animation.RESTART

    alphaAnimation?.repeatCount = Animation.INFINITE
    alphaAnimation?.repeatMode = Animation.RESTART

    set1.duration = 1000
    set2.duration = 1000
    binding?.lines?.startAnimation(set1)
    if (valentineTheme) {
        binding?.valentineLines?.startAnimation(set2)
    }
}
