/*
 * Routes onboarding cash-out taps to whichever of three fragment types is the parent. Before
 * forwarding, it hides the arrow image inside the binding's arrow layout. `cashOut1Clicked` works
 * on `image_bet1` and the parent's `cashOut1Clicked`. `cashOutClicked` works on `image_bet` and
 * the parent's `cashOutClicked`. When the parent is null or matches no branch, or the context is
 * null, nothing happens: the arrow stays visible and no click is forwarded.
 */
package com.velravio.commons.views

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.velravio.aggregator.R
import com.velravio.onboarding.lorritec.SHOnboardingInteractionListener
import com.velravio.pingpong.views.PingPongFragment
import com.velravio.sglibrary.databinding.ActivityOnBoardingBinding
import com.velravio.sportyherov2.views.LorriTecFragment

class SHCashOutClick(private val parentFragment: Fragment?, private val context: Context?, private val binding: ActivityOnBoardingBinding?): SHOnboardingInteractionListener {
    /**
     * The three branches differ only in the fragment type that is checked and cast to.
     */
    override fun cashOut1Clicked() {
        // LorriTecFragment here is the v2 class; the v1 class is checked by its full name in the
        // last branch.
        if (parentFragment is LorriTecFragment) {
            // The context is only tested for null and never read inside the block.
            context?.let {
                // A missing binding, arrow layout or image leaves the image null, but the click is
                // still forwarded below.
                val image = binding?.arrowLayout?.findViewById<ImageView>(R.id.image_bet1)
                // The arrow's animation is cleared before hiding it, so no animation stays
                // attached to the gone view.
                image?.clearAnimation()
                image?.visibility = View.GONE
                (parentFragment as LorriTecFragment).cashOut1Clicked()
            }
        } else if (parentFragment is PingPongFragment) {
            context?.let {
                val image = binding?.arrowLayout?.findViewById<ImageView>(R.id.image_bet1)
                image?.clearAnimation()
                image?.visibility = View.GONE
                (parentFragment as PingPongFragment).cashOut1Clicked()
            }
        } else if (parentFragment is com.velravio.sportyherov1.views.LorriTecFragment) {
            context?.let {
                val image = binding?.arrowLayout?.findViewById<ImageView>(R.id.image_bet1)
                image?.clearAnimation()
                image?.visibility = View.GONE
                (parentFragment as com.velravio.sportyherov1.views.LorriTecFragment).cashOut1Clicked()
            }
        }
    }

    /**
     * Works the same as `cashOut1Clicked`, with the `image_bet` arrow and the parent's
     * `cashOutClicked`.
     */
    override fun cashOutClicked() {
        // Only the first matching type runs, so exactly one parent method is called per tap.
        if (parentFragment is LorriTecFragment) {
            context?.let {
                val image = binding?.arrowLayout?.findViewById<ImageView>(R.id.image_bet)
                image?.clearAnimation()
                image?.visibility = View.GONE
                (parentFragment as LorriTecFragment).cashOutClicked()
            }
        } else if (parentFragment is PingPongFragment) {
            context?.let {
                val image = binding?.arrowLayout?.findViewById<ImageView>(R.id.image_bet)
                image?.clearAnimation()
                image?.visibility = View.GONE
                (parentFragment as PingPongFragment).cashOutClicked()
            }
        } else if (parentFragment is com.velravio.sportyherov1.views.LorriTecFragment) {
            context?.let {
                val image = binding?.arrowLayout?.findViewById<ImageView>(R.id.image_bet)
                image?.clearAnimation()
                image?.visibility = View.GONE
                (parentFragment as com.velravio.sportyherov1.views.LorriTecFragment).cashOutClicked()
            }
        }
    }
}
