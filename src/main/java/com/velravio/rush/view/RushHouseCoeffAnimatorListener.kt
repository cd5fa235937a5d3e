/*
 * Reacts when the house coefficient animation on the Rush fragment ends. It recolours the
 * coefficient text and shadow by the direction of the change, may show the win result, then asks
 * for fresh wallet info.
 */
package com.velravio.rush.view

import android.animation.Animator
import androidx.core.content.ContextCompat
import com.velravio.aggregator.R
import com.velravio.rush.model.response.RushPlaceBetResponse

class RushHouseCoeffAnimatorListener(
    val fragment: RushFragment,
    val response: RushPlaceBetResponse?,
    val fromCoeff: Double,
    val toCoeff: Double
): Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // Skipped when the fragment has no context, and a null binding makes the colour calls do
        // nothing.
        fragment.context?.let {  context ->
            if(fromCoeff < toCoeff) {
                fragment.binding?.tvHouseCoefficient?.setShadowLayer(5f, 0f, 0f,
                    ContextCompat.getColor(context, R.color.sg_rush_shadow_house_coeff_red))
                fragment.binding?.tvHouseCoefficient?.setTextColor(ContextCompat.getColor(context, R.color.sg_rush_house_coeff_red))
            } else {
                fragment.binding?.tvHouseCoefficient?.setShadowLayer(5f, 0f, 0f,
                    ContextCompat.getColor(context, R.color.sg_rush_shadow_house_coeff_green))
                fragment.binding?.tvHouseCoefficient?.setTextColor(ContextCompat.getColor(context, R.color.sg_rush_house_coeff_green))
            }
        }
        // A missing response makes both values 0.0, which passes the test below, so showWinResult
        // can receive null.
        val houseCoeff = response?.houseCoefficient ?:0.0
        val userCoeff = response?.userCoefficient ?:0.0
        if(houseCoeff >= userCoeff) {
            // A true or null value skips this, which keeps the result from being shown twice.
            if(fragment.winResultShown.value == false) {
                fragment.showWinResult(response)
            }
        }

        // Runs whether or not the win result was shown.
        fragment.viewModel.getUpdatedWalletInfo()
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
