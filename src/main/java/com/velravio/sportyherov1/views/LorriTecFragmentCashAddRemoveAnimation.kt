/*
 * Shows a balance change as a signed amount on a text view that slides away while fading out. run
 * does nothing unless amount is positive. animationDirection picks both the slide direction and
 * the sign prefix. The text is written before the animation starts. A fade is then scheduled in
 * the fragment's lifecycle scope, running alongside the slide.
 */
package com.velravio.sportyherov1.views

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.velravio.commons.utils.setSignedAmount
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.AmountFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.DecimalFormat

// Live balance animation on balance change
internal class LorriTecFragmentCashAddRemoveAnimation(
    private val amount: Double,
    private val textView: TextView?,
    private val animationDirection: String,
    private val fragment: LorriTecFragment
) {
    suspend fun run() {
        // Zero or negative amounts return without touching the view.
        if (amount > 0) {
            textView?.visibility = View.VISIBLE
            // A previous run leaves alpha at 0 through the fade below, so it has to be restored or
            // the new text stays invisible.
            textView?.alpha = 1.0F
            val animation: Animation

            // Sign prefix: "+ " when moving up, "- " otherwise
            val text: String
            // Only the exact string "up" moves upward; any other value, including a different
            // case, takes the downward branch.
            if (animationDirection == "up") {
                // The end Y offset is relative to the view's own height: -1.8 puts it 1.8 heights
                // above its start.
                animation = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0F,
                    Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, -1.8F,
                )
                text = "+ "
            } else {
                // Ends 1.5 view heights below the start position.
                animation = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0F,
                    Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, +1.5F,
                )
                text = "- "
            }
            textView?.let {
                setSignedAmount(
                    text, AmountFormat.formatBalance(amount, 12),
                    it
                )
            }
            // Below 1 the formatted text is replaced by a two-decimal value after the same sign
            // prefix, e.g. 0.5 shows "+ 0.50".
            if (amount < 1) {
                val decimalFormat = DecimalFormat("0.00", VelraVioManager.decimalFormatSymbols)
                val decimalText = decimalFormat.format(amount)
                textView?.text = text + decimalText
            }
            val animationSet = AnimationSet(true)
            animation.duration = 1800
            animationSet.addAnimation(animation)
            // The slide lasts 1800 ms. The fade starts at 900 ms and lasts 900 ms, so both end
            // together at 1800 ms.
            textView?.startAnimation(animation)
            // Tied to the fragment's lifecycleScope, so the scheduled fade is dropped if that
            // scope is cancelled first.
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                delay(900)
                textView?.let {
                    it.animate().alpha(0F).setDuration(900);
                }
            }
        }
    }
}
