/*
 * Forwards onboarding cash-out taps to the parent when it is a `SportyJetFragment`, first clearing
 * and hiding the matching arrow image. The arrow is `image_bet1` for `cashOut1Clicked` and
 * `image_bet` for `cashOutClicked`. Any other parent, or a null context, makes both calls do
 * nothing.
 */
package com.velravio.commons.views

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.velravio.aggregator.R
import com.velravio.onboarding.sportyjet.SJOnboardingInteractionListener
import com.velravio.sglibrary.databinding.ActivityOnBoardingBinding
import com.velravio.sportyjet.views.SportyJetFragment

class SJCashOutClick(
    private val parentFragment: Fragment?,
    private val context: Context?,
    private val binding: ActivityOnBoardingBinding?
) : SJOnboardingInteractionListener {
    /**
     * A missing binding or image still lets the click reach the fragment, because only the image
     * calls are null-safe.
     */
    override fun cashOut1Clicked() {
        if (parentFragment is SportyJetFragment) {
            context?.let {
                val image = binding?.arrowLayout?.findViewById<ImageView>(R.id.image_bet1)
                image?.clearAnimation()
                image?.visibility = View.GONE
                (parentFragment as SportyJetFragment).cashOut1Clicked()
            }
        }
    }

    /**
     * The same pattern as `cashOut1Clicked`, but for the second arrow and the parent's
     * `cashOutClicked`.
     */
    override fun cashOutClicked() {
        if (parentFragment is SportyJetFragment) {
            context?.let {
                val image = binding?.arrowLayout?.findViewById<ImageView>(R.id.image_bet)
                image?.clearAnimation()
                image?.visibility = View.GONE
                (parentFragment as SportyJetFragment).cashOutClicked()
            }
        }
    }
}
