/*
 * A ConstraintLayout panel that inflates its binding directly into itself and switches between
 * three identity-verification displays. It shows either nothing, a numbered tier with its go
 * element, or the unverified label. In the last two cases a warning dot is shown or hidden by the
 * caller's flag.
 */
package com.elnetia.android.user

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.renvato.app.android.R
import com.dorrimex.android.common.extensions.hide
import com.dorrimex.android.common.extensions.show
import ec.IdVerificationBinding

class IDVerificationViewPanel @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    val binding = IdVerificationBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    fun hideVerificationStatus() {
        binding.unverified.hide()
        // Hiding the tier also hides the go element, so none of the status views stay visible.
        setTierVisible(false)
        binding.warningDot.hide()
    }

    fun showTier(tier: Int, warned: Boolean) {
        binding.unverified.hide()
        // The tier number is passed as a string argument into the formatted string resource.
        binding.tier.text = context.getString(R.string.identity_verification__tier_vtier, tier.toString())
        setTierVisible(true)
        binding.warningDot.isVisible = warned
    }

    fun showUnverified(warned: Boolean) {
        binding.unverified.show()
        setTierVisible(false)
        binding.warningDot.isVisible = warned
    }

    /**
     * The tier label and go element are always shown or hidden together.
     */
    private fun setTierVisible(visible: Boolean) {
        binding.tier.isVisible = visible
        binding.go.isVisible = visible
    }
}
