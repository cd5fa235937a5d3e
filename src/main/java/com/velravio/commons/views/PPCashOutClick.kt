package com.velravio.commons.views

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.velravio.aggregator.R
import com.velravio.onboarding.pingPong.PPOnboardingInteractionListener
import com.velravio.pingpong.views.PingPongFragment
import com.velravio.sglibrary.databinding.ActivityOnBoardingBinding

/**
 * PPCashOutClick is a class that implements the `PPOnboardingInteractionListener` interface.
 * It handles cash-out click events specific to the PingPongFragment.
 *
 * @property parentFragment The fragment that receives the cash-out actions.
 * @property context The context; nothing is done while it is null.
 * @property binding The view binding for the activity onboarding screen.
 */
class PPCashOutClick(
    private val parentFragment: Fragment?,
    private val context: Context?,
    private val binding: ActivityOnBoardingBinding?
) : PPOnboardingInteractionListener {

    /**
     * Handle cash-out button click for option 1.
     * This method is called when the cash-out button for option 1 is clicked.
     * It clears the animation and hides the image view associated with the button.
     */
    override fun cashOut1Clicked() {
        // Check if the parent fragment is an instance of PingPongFragment and context is not null
        if (parentFragment is PingPongFragment && context != null) {
            // Get references to the image view and clear its animation
            val imageMute = binding?.arrowLayout?.findViewById<ImageView>(R.id.image_bet1)
            imageMute?.clearAnimation()
            imageMute?.visibility = View.GONE

            // Trigger the cash-out action in the parent fragment
            parentFragment.cashOut1Clicked()
        }
    }

    /**
     * Handle cash-out button click.
     * This method is called when the cash-out button is clicked.
     * It clears the animation and hides the image view associated with the button.
     */
    override fun cashOutClicked() {
        // Check if the parent fragment is an instance of PingPongFragment and context is not null
        if (parentFragment is PingPongFragment && context != null) {
            // Get references to the image view and clear its animation
            val imageMute = binding?.arrowLayout?.findViewById<ImageView>(R.id.image_bet)
            imageMute?.clearAnimation()
            imageMute?.visibility = View.GONE

            // Trigger the cash-out action in the parent fragment
            parentFragment.cashOutClicked()
        }
    }
}
