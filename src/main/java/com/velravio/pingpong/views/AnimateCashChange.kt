/*
 * Shows a floating cash-change label on a PingPongFragment. For a positive amount it sets signed
 * text on the given view, slides it and fades it out; for zero or negative amounts it does
 * nothing. The direction string picks both the slide and the sign.
 */
package com.velravio.pingpong.views

import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.AmountFormat
import text.AnimatedTextSetter
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun PingPongFragment.animateCashChange(
    amount: Double,
    textView: TextView?,
    animationDirection: String
) {

    // Zero or negative amounts return without touching the view, so a loss is passed as a positive
    // amount with a direction other than "up".
    if (amount > 0) {
        // Visibility and full opacity are restored first, since an earlier call leaves the view
        // faded to alpha 0.
        textView?.isVisible = true
        textView?.alpha = 1F

        val animationTranslateTo: TranslateAnimation
        val changeMadeOn: String
        // Only the exact string "up" moves the label up by 1.8 of its own height; any other value
        // moves it down by 1.5 heights.
        if (animationDirection == "up") {
            animationTranslateTo = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.toFloat(),
                Animation.RELATIVE_TO_SELF, 0.toFloat(),
                Animation.RELATIVE_TO_SELF, 0.toFloat(),
                Animation.RELATIVE_TO_SELF, -1.8f,
            )
            changeMadeOn = "+ "
        } else {
            animationTranslateTo = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.toFloat(),
                Animation.RELATIVE_TO_SELF, 0.toFloat(),
                Animation.RELATIVE_TO_SELF, 0.toFloat(),
                Animation.RELATIVE_TO_SELF, 1.5f,
            )
            changeMadeOn = "- "
        }

        textView?.let {
            AnimatedTextSetter.animate(
                changeMadeOn,
                AmountFormat.formatBalance(amount, 12),
                it
            )
        }
        // Amounts under 1 are rewritten with two decimals, e.g. 0.5 shows as "0.50", replacing the
        // animated text and keeping the sign prefix.
        if(amount<1){
            val formatter = DecimalFormat("0.00",VelraVioManager.decimalFormatSymbols);
            textView?.text=changeMadeOn + formatter.format(amount)
        }

        val animationSet = AnimationSet(true)

        animationTranslateTo.duration = 1800
        animationSet.addAnimation(animationTranslateTo)
        textView?.startAnimation(animationTranslateTo)

        // The fade starts halfway through the 1800 ms slide and lasts 900 ms, so both end
        // together.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(900)
            textView?.animate()?.alpha(0F)?.duration = 900;
        }
    }
}
