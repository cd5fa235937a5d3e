package com.velravio.quamera.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import com.velravio.aggregator.R
import com.velravio.quamera.utils.crossFadeDisable
import com.velravio.quamera.utils.enlargeAppear
import com.velravio.quamera.utils.render
import com.velravio.quamera.utils.slideAppear
import com.velravio.quamera.utils.objects.FruitMap
import com.velravio.quamera.views.collisions.FHuntCollisionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuameRaFragment : QuameRaBase() {

    private var showOverlayOnFruits    = false
    private var glowChannel1: Boolean = false
    private var glowChannel2: Boolean = false
    private var collidedFruit: ImageView? = null
    private var knifeX : Float = 0F
    private var knifeY : Float = 0F
    internal lateinit var collision : FHuntCollisionHelper
    private lateinit var translateX : String
    private lateinit var translateY : String

    private fun animateGlow(
        translatedView: AppCompatImageView,
        channel: Int,
        duration:Long,
        glowScale:Float,
        alpha: Float,
        fromX:Float,
        toX:Float,
        floatUpX:Float,
        fromY:Float,
        toY:Float,
        floatUpY:Float
    ){
        // Three values make each pass run from fromX to toX to floatUpX, and REVERSE with INFINITE
        // then plays it back the other way, forever.
        val avX = ObjectAnimator.ofFloat(translatedView,"translationX",fromX,toX,floatUpX).apply{
            // A null interpolator makes the animator use linear timing.
            interpolator = null
            this.duration = duration
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
        }

        val avY = ObjectAnimator.ofFloat(translatedView, "translationY",fromY,toY,floatUpY).apply{
            interpolator = null
            this.duration = duration
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
        }

        translatedView.scaleX = glowScale
        translatedView.scaleY = glowScale
        translatedView.alpha = alpha

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(avX,avY)
        // The scale changes only on frames whose play time is an exact multiple of 1000 ms, and
        // each change is 0.05.
        avX.addUpdateListener {
            // On whole-second play times, grow or shrink the glow depending on its channel
            if(it.currentPlayTime % 1000 == 0L) {
                // Odd channels share glowChannel1 and even channels share glowChannel2, so every
                // glow on one channel grows and shrinks in the same direction.
                if(channel % 2 == 1) {
                    if (glowChannel1) {
                        translatedView.scaleX = translatedView.scaleX + .05F
                        translatedView.scaleY = translatedView.scaleY + .05F
                        if (translatedView.scaleX > 2.00F) glowChannel1 = false
                    } else {
                        translatedView.scaleX = translatedView.scaleX - .05F
                        translatedView.scaleY = translatedView.scaleY - .05F
                        // Odd channels turn back to growing below 0.20, even channels below 0.30.
                        if (translatedView.scaleX < .20F) {
                            glowChannel1 = true
                        }
                    }
                } else {
                    if (glowChannel2) {
                        translatedView.scaleX = translatedView.scaleX + .05F
                        translatedView.scaleY = translatedView.scaleY + .05F
                        if (translatedView.scaleX > 2.00F) {
                            glowChannel2 = false
                        }
                    } else {
                        translatedView.scaleX = translatedView.scaleX - .05F
                        translatedView.scaleY = translatedView.scaleY - .05F
                        if (translatedView.scaleX < .30F) {
                            glowChannel2 = true
                        }
                    }
                }
                // Alpha is half the scale, set to 1 once half the scale passes 0.7. For example,
                // scale 1.0 gives alpha 0.5 and scale 1.6 gives alpha 1.
                translatedView.alpha = if((translatedView.scaleX/2) > .70 || (translatedView.scaleX/2) > 1F) 1F else (translatedView.scaleX /2)
                // These bounds catch scales that fall outside the range the direction flags keep.
                // Above 3 the glow restarts near zero and keeps shrinking; below 0 it restarts at
                // 0.04 and grows.
                when {
                    translatedView.scaleX > 3.00F -> {
                        translatedView.scaleY = 0.05F
                        translatedView.scaleX = 0.05F
                        if(channel % 2 == 1) {
                            glowChannel1 = false
                        } else {
                            glowChannel2 = false
                        }
                    }
                    translatedView.scaleX < .00F -> {
                        translatedView.scaleX = .04F
                        translatedView.scaleY = .04F
                        if(channel % 2 == 1) {
                            glowChannel1 = true
                        } else {
                            glowChannel2 = true
                        }
                    }
                }
            }
        }

        render(fhViewModel) {
            animatorSet.start()
        }
    }

    private fun animateYoYo(
        convertedYoYoView: AppCompatImageView
    ) {
        convertedYoYoView.setImageResource(R.drawable.fh_glow_worm_success)
        convertedYoYoView.layoutParams = ViewGroup.LayoutParams(
            fit.width(40).toInt(),
            fit.width(40).toInt())
        render(fhViewModel) {
            convertedYoYoView.isVisible = true
            // Alpha is reset to 0 so the fade-in starts from hidden even if the view was visible
            // before.
            convertedYoYoView.alpha = 0F
            // The view fades in over 500 ms and then fades out over 1000 ms.
            convertedYoYoView
                .animate()
                .alpha(1F)
                .setDuration(500)
                .withEndAction {
                    convertedYoYoView
                        .animate()
                        .alpha(0.0f)
                        .setDuration(1000)
                }
        }
    }

    private fun cacheKnifeXY(){
        knifeBase()?.ivKnife?.let {ivKnife ->
            fhViewModel.viewModelScope.launch{
                // Frame caching runs on the Default dispatcher. The position below is read at once
                // and does not wait for it.
                withContext(Dispatchers.Default){cacheKnifeFrame(ivKnife)}
            }
            knifeX = knifeBase()?.knifePosition?.x ?:0F
            knifeY = knifeBase()?.knifePosition?.y ?:0F

        }
    }

    private fun checkCollisions(convertedFruit: ImageView, fruitObject: FruitMap){
        if(collision.isViewColliding(convertedFruit, knifeBase()?.ivKnife)) {
            // A hit counts only while more than 10% of the fruit's width is on screen. For a fruit
            // 100 px wide on a 1080 px screen, x must be below 1070 and above -90.
            if (convertedFruit.x <  (fit.mScreenWidth- (convertedFruit.width*.10)) && convertedFruit.x  +  (convertedFruit.width*.9) > 0) {
                // This flag stays set, so fruits added later also get the overlay.
                showOverlayOnFruits = true
                addOverlayOnFruits(convertedFruit)
                onCollided(fruitObject, convertedFruit)
            }
        }
    }

    private fun clearKnifeShade(view: View){
        // The pivot is set to the view's own y before the shade collapses vertically over 100 ms.
        view.pivotY = view.y
        view.animate().scaleY(0f).setDuration(100)
    }

    private fun disableKnife(){
        knifeBase()?.ivKnife?.let { crossFadeDisable(it) }
        knifeBase()?.ivKnifeLayout?.let { crossFadeDisable(it) }
        setArrowTargetAlpha(0.3f, 0.6f)
        mBinding?.tvAddMoney?.isVisible = true;
        mBinding?.fhcToolbar?.redMark?.isVisible = true;
        mBinding?.hamburgerMenu?.updateAddButton(R.drawable.fh_hamburger_add_more_bg)
    }

    private fun displayCutFruit(collidedFruitRight: Boolean){
        val binding = mBinding?.fhcResults

        if(binding?.multiplierSvgContainer != null && binding.ivCutLeft != null && binding.ivCutRight != null) {
            // Borders are adjusted only when the container and both cut halves exist, and this
            // happens before the render block shows them.
            adjustBorderCutting(binding.multiplierSvgContainer!!, binding.ivCutLeft!!, binding.ivCutRight!!, collidedFruitRight)
        }
        render(fhViewModel) {
            try {
                mBinding?.blurBg?.isVisible = true
                // The whole fruit is removed while its two cut halves slide in from opposite
                // sides.
                knifeBase()?.lyKnifeArea?.removeView(collidedFruit)
                mBinding?.fhcResults?.multiplierSvgContainer?.let {
                    enlargeAppear(it)
                }
                mBinding?.fhcResults?.ivCutLeft?.let { slideAppear(it, false) }
                mBinding?.fhcResults?.ivCutRight?.let { slideAppear(it, true) }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    private fun displayNewFruit(convertedFruit: ImageView, fruitObject: FruitMap){
        doOnUI {
            // The fruit is attached before its rotator and path mover start, so they animate a
            // view that is already in the layout.
            knifeBase()?.lyKnifeArea?.addView(convertedFruit)
            fruitObject.rotator?.start()
            fruitObject.pathMover?.start()

            if (showOverlayOnFruits) {
                addOverlayOnFruit(convertedFruit, 0f)
            }
        }
    }

    private fun doLeafMovements(){
        val interpolator    = LinearInterpolator()
        val leaf1Rotation   = ObjectAnimator.ofFloat(mBinding?.fhcBase?.ivLeaf1, View.ROTATION, 0f, 8f, 0f).apply {
            repeatCount  = ObjectAnimator.INFINITE
            this.interpolator = interpolator
            duration = 4000L
        }

        // translateX and translateY are lateinit property names and must be assigned before this
        // runs.
        val leaf2XAnimator  = ObjectAnimator.ofFloat(mBinding?.fhcBase?.ivLeaf2, translateX, 0F, 3F, -3f, 0f).apply{
            repeatCount  = ObjectAnimator.INFINITE
            this.interpolator = interpolator
            duration = 6000L
        }
        val leaf2RotationA2 = ObjectAnimator.ofFloat(mBinding?.fhcBase?.ivLeaf2, View.ROTATION, 0f, 4f, 0f).apply{
            repeatCount  = ObjectAnimator.INFINITE
            this.interpolator = interpolator
            duration = 6000L
        }
        var animationSetLeaf1 =  AnimatorSet()

        animationSetLeaf1.playTogether(
            leaf2XAnimator, //leaf2-HorizontalMovement
            leaf2RotationA2 //leaf2-RotationMovement
        )
        val leaf4XAnimator = ObjectAnimator.ofFloat(mBinding?.fhcBase?.ivLeaf4, translateY, 0F, 4F, -4F, 0F).apply {
            repeatCount  = ObjectAnimator.INFINITE
            this.interpolator = interpolator
            duration = 6000L
        }
        val leaf2RotationA4 = ObjectAnimator.ofFloat(mBinding?.fhcBase?.ivLeaf4, View.ROTATION, 0F, 9F, 0F).apply {
            repeatCount  = ObjectAnimator.INFINITE
            this.interpolator = interpolator
            duration = 6000L
        }
        val animationSetLeaf2 = AnimatorSet()
        animationSetLeaf2.playTogether(
            leaf2RotationA4, //leaf4-RotationMovement
            leaf4XAnimator   //leaf4-VerticalMovement
        )
        // All the leaf loops start together inside render with the view model.
        render(fhViewModel) {
            leaf1Rotation.start()
            animationSetLeaf1.start()
            animationSetLeaf2.start()
        }
    }
}
