package com.velravio.commons.views

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.velravio.aggregator.R
import com.velravio.onboarding.landenex.PROnboardingInteractionListener
import com.velravio.landenex.views.LandeNexFragment
import com.velravio.sglibrary.databinding.ActivityOnBoardingBinding

/**
 * PRCashOutClick is a class that implements the `PROnboardingInteractionListener` interface.
 * It handles cash-out click events specific to the LandeNexFragment.
 *
 * @property parentFragment The fragment that receives the cash-out actions.
 * @property context The context; nothing is done while it is null.
 * @property binding The view binding for the activity onboarding screen.
 */
class PRCashOutClick(
        private val parentFragment: Fragment?,
        private val context: Context?,
        private val binding : ActivityOnBoardingBinding?
) : PROnboardingInteractionListener {


    /**
     * Handle the red cash-out button click.
     * This method is called when the red cash-out button is clicked.
     * It clears the animation and hides the image view associated with the button.
     */
    override fun cashOut1Clicked() {
        // Check if the parent fragment is an instance of LandeNexFragment and context is not null
        if (parentFragment is LandeNexFragment && context != null) {

            // Get references to the image view and clear its animation
            val imageMute = binding?.prArrowLayout?.findViewById<ImageView>(R.id.pr_image_bet1)
            imageMute?.clearAnimation()
            imageMute?.visibility = View.GONE
            
            // Trigger the cash-out action in the parent fragment
            parentFragment.cashOutRedClicked()
        }
    }

    /**
     * Handle the purple cash-out button click.
     * This method is called when the purple cash-out button is clicked.
     * It clears the animation and hides the image view associated with the button.
     */
    override fun cashOut2Clicked() {
        // Check if the parent fragment is an instance of LandeNexFragment and context is not null
        if (parentFragment is LandeNexFragment && context != null) {
            // Get references to the image view and clear its animation
            val imageMute = binding?.prArrowLayout?.findViewById<ImageView>(R.id.pr_image_bet2)
            imageMute?.clearAnimation()
            imageMute?.visibility = View.GONE
            
            // Trigger the cash-out action in the parent fragment
            parentFragment.cashOutPurpleClicked()
        }
    }
    
    /**
     * Handle the blue cash-out button click.
     * This method is called when the blue cash-out button is clicked.
     * It clears the animation and hides the image view associated with the button.
     */
    override fun cashOut3Clicked() {
        // Check if the parent fragment is an instance of LandeNexFragment and context is not null
        if (parentFragment is LandeNexFragment && context != null) {
            // Get references to the image view and clear its animation
            val imageMute = binding?.prArrowLayout?.findViewById<ImageView>(R.id.pr_image_bet3)
            imageMute?.clearAnimation()
            imageMute?.visibility = View.GONE
            
            // Trigger the cash-out action in the parent fragment
            parentFragment.cashOutBlueClicked()
        }
    }
}
