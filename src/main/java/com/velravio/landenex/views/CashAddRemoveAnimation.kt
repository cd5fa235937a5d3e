/*
 * Shows a floating cash-change label for positive amounts: the text view gets a signed, formatted
 * amount, slides vertically over 1800 ms, and is faded out by a separately launched coroutine.
 * Zero or negative amounts leave the view untouched.
 */
package com.velravio.landenex.views

import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.AmountFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.DecimalFormat

internal suspend fun LandeNexFragment.cashAddRemoveAnimation(amount: Double, textView: TextView?, animationDirection: String?) {
    if (amount > 0.0) {
        val translateAnimation: TranslateAnimation
        // Visibility and alpha are restored first because an earlier fade leaves alpha at 0.
        textView?.visibility = android.view.View.VISIBLE
        textView?.alpha = 1f
        // Only the exact string "up" selects the "+ " prefix and an upward slide of 1.8 view
        // heights; null or any other value slides down 1.5 heights with "- ".
        val amountText = if (animationDirection == "up") {
            translateAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1.8f
            )
            "+ "
        } else {
            translateAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1.5f
            )
            "- "
        }
        textView?.text = amountText.plus(AmountFormat.formatBalance(amount, 12))
        // Amounts under 1.0 replace the text just set, so 0.5 shows as 0.50.
        if (amount < 1.0) {
            textView?.text = DecimalFormat("0.00", VelraVioManager.decimalFormatSymbols).format(amount)
        }
        val animation = AnimationSet(true)
        translateAnimation.duration = 1800L
        animation.addAnimation(translateAnimation)
        textView?.startAnimation(translateAnimation)
        // The fade runs in its own coroutine, so this call returns at once; its 900 ms wait plus
        // 900 ms fade ends with the 1800 ms slide.
        lifecycleScope.launch(Dispatchers.Main) {
            fadeOutCashText(textView)
        }
    }
}
