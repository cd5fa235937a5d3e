/*
 * Shows a signed cash amount on a TextView that slides up or down and then fades out. For a
 * positive amount it picks the translation and sign from the direction string and formats the
 * text. It then starts a 1.8 s translation and launches fadeOutCashText in the fragment's
 * lifecycle scope, so the fade starts 0.9 s in and overlaps the slide.
 */
package com.velravio.sportyherov2.views

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.AmountFormat
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun LorriTecFragment.cashAddRemoveAnimation(
    amount: Double,
    textView: TextView?,
    animationDirection: String
) {
    // A zero or negative amount leaves the view untouched. Visibility and alpha are reset first so
    // that a view faded by an earlier call shows again.
    if (amount > 0) {
        textView?.visibility = View.VISIBLE
        textView?.alpha = 1f
        val translateAnimation: TranslateAnimation
        val symbol: String
        // Only the exact string "up" moves the text up by 1.8 of its own height with "+ ". Any
        // other value moves it down by 1.5 heights with "- ".
        if (animationDirection == "up") {
            translateAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.80f
            )
            symbol = "+ "
        } else {
            translateAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.5f
            )
            symbol = "- "
        }
        textView?.let { it.text = symbol + AmountFormat.formatBalance(amount, 12) }
        // Amounts below 1 replace the signed text with a two-decimal value after the same sign,
        // e.g. 0.5 shows "+ 0.50".
        if (amount < 1) {
            val decimalFormat =
                DecimalFormat("0.00", VelraVioManager.decimalFormatSymbols)
            val finalAmount = decimalFormat.format(amount)
            textView?.text = symbol + finalAmount
        }

        val animationSet = AnimationSet(true)
        translateAnimation.duration = 1800

        animationSet.addAnimation(translateAnimation)
        textView?.startAnimation(translateAnimation)
        lifecycleScope.launch(Dispatchers.Main) {
            fadeOutCashText(textView)
        }
    }
}
