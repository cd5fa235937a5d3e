/*
 * Shows a number as text, either set at once or counted between two values by a ValueAnimator.
 * Each entry point cancels any running animator first, so only one animation writes the text at a
 * time. currentValue keeps the last settled number, and the string-based setNumber starts its next
 * animation from it.
 */
package com.elnetia.plugin.elmelio.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

class DancingNumber @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Set to the target only when an animation finishes; a cancelled animation leaves the previous
     * value.
     */
    private var currentValue = 0f
    private var animator: ValueAnimator? = null
    private fun cancelAnimator() {
        animator?.also {
            // Listeners are removed first because cancel still fires onAnimationEnd, which would
            // write the old target over the new text.
            it.removeAllListeners()
            it.cancel()
        }
        animator = null
    }

    private var valueFormat = "%1\$01.0f"
    @SuppressLint("SetTextI18n")
    fun setNumber(prefix: String, value: Float, numberFormat: String?) {
        if (numberFormat.isNullOrEmpty()) {
            setPlainText(prefix + value)
        } else {
            val number = numberFormat.format(value)
            setPlainText(prefix + number)
        }
        // Must follow setPlainText, which resets currentValue to 0.
        currentValue = value
    }

    @SuppressLint("SetTextI18n")
    fun setNumberWithAnimation(prefix: String, from: Float, to: Float, numberFormat: String?, finalNumberFormat: String?, duration: Long) {
        // A null or empty format keeps the last format used.
        if (!numberFormat.isNullOrEmpty()) {
            valueFormat = numberFormat
        }
        cancelAnimator()
        animator = ValueAnimator.ofFloat(from, to).apply {
            setDuration(duration)
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                val number = String.format(Locale.getDefault(), valueFormat, value)
                text = prefix + number
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    currentValue = to
                    if (finalNumberFormat.isNullOrEmpty()) {
                        text = prefix + to
                    } else {
                        text = prefix + finalNumberFormat.format(to)
                    }
                }
            })
        }
        animator?.start()
    }

    fun setPlainText(text: CharSequence?) {
        cancelAnimator()
        setText(text)
        currentValue = 0f
    }

    fun setNumber(prefix: String, numberText: String, animated: Boolean) {
        val value = numberText.toFloatOrNull()
        if (value != null) {
            if (animated) {
                // E.g. currentValue 10 and text "12.5": counts from 10 to 12.5 over 800 ms, shown
                // as "12.50" style, then ends on "12.5". Text that doesn't parse changes nothing.
                setNumberWithAnimation(prefix, from = currentValue, to = value, "%.2f", null, 800)
            } else {
                setNumber(prefix, value = value, null)
            }
        }
    }

    fun setNumberWithAnimation(to: Float, numberFormat: String?) = setNumberWithAnimation("", 0f, to, numberFormat, numberFormat, 1000L)

    companion object
}
