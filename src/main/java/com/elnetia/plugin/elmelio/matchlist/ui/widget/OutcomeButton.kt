/*
 * Shows one outcome in a list as a clickable frame holding a market title, odds, a struck-through
 * original odds value and a boost icon, or a lock icon when locked. The layout style is read once
 * from XML attributes at construction and fixes title visibility and odds alignment for the view's
 * life. showOdds and showLocked set content and enabled state, and the UP or DOWN flash set
 * through setBg returns to NONE via a runnable posted 3.5 seconds later. Clicks, both user and
 * programmatic, go through the inner button so the listener sees them only while it is enabled.
 */
package com.elnetia.plugin.elmelio.matchlist.ui.widget

import android.content.Context
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.renvato.app.android.R
import androidx.core.content.ContextCompat
import viewext.gone
import gv.FeatureFlags
import styles.Styleables
import gx.OutcomeButtonBinding
import lv.LockIconSpan
import lv.OutcomeLock.LockReason
import tw.LayoutStyle

class OutcomeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = OutcomeButtonBinding.inflate(LayoutInflater.from(context), this)

    private val lockedText = lazy { createLockedString(context) }

    private val lockedString: SpannableString get() = lockedText.value

    private val layoutStyle: LayoutStyle

    enum class State { UP, NONE, DOWN }

    private var bgState: State = State.NONE
    private var boosted: Boolean = false
    private val resetRunnable = Runnable { resetBackground(this) }

    init {
        val array = context.obtainStyledAttributes(attrs, Styleables.OUTCOME_BUTTON)
        // Reads the first attribute of the styleable, defaulting to 0 when the XML does not set
        // it.
        layoutStyle = LayoutStyle.fromValue(array.getInt(0, 0))
        // The typed array must be recycled after use and before the view does other work.
        array.recycle()

        binding.button.setBackgroundResource(OutcomeBackgrounds.backgroundFor(bgState, boosted))
        binding.tvOriginalOdds.paintFlags = binding.tvOriginalOdds.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // CLASSIC hides the title and centres the odds; every other style keeps the title and
        // pushes odds to the end.
        when (layoutStyle) {
            LayoutStyle.CLASSIC -> {
                binding.tvMarketTitle.gone()
                binding.tvOdds.gravity = Gravity.CENTER
                binding.tvOriginalOdds.gravity = Gravity.CENTER
            }
            else -> {
                binding.tvOdds.gravity = Gravity.END
                binding.tvOriginalOdds.gravity = Gravity.END
            }
        }

        isClickable = true
        isFocusable = true
    }

    private fun applyBackground(newState: State) {
        // Avoid stale resets
        if (bgState != newState || newState == State.NONE) {
            // Cancels the old reset only on a direction change or clear, so a reset from an
            // earlier flash cannot cut a newer one short.
            removeCallbacks(resetRunnable)
        }

        bgState = newState
        binding.button.setBackgroundResource(
            OutcomeBackgrounds.backgroundFor(newState, boosted),
        )

        if (newState != State.NONE) {
            postDelayed(resetRunnable, 3500L)
        }
    }

    private fun setBg(newState: State) {
        // Disabled or selected buttons get NONE whatever is asked, which also cancels a pending
        // reset.
        val state = if (!isEnabled || isSelected) State.NONE else newState
        applyBackground(state)
    }

    fun clearBackground() = setBg(State.NONE)
    fun setDownBackground() = setBg(State.DOWN)
    fun setUpBackground() = setBg(State.UP)

    private companion object {
        fun createLockedString(context: Context): SpannableString {
            val drawable = LockIconSpan(context, R.drawable.icon_lock)
            return SpannableString(" ").apply {
                // The span covers the one space character, which the icon is drawn over.
                setSpan(drawable, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        fun resetBackground(button: OutcomeButton) = button.setBg(State.NONE)
    }

    fun showLocked(marketTitle: String, lockReason: LockReason) {
        boosted = false
        // The setEnabled override clears the flash here, so the locked background is drawn from
        // NONE.
        isEnabled = false

        binding.tvMarketTitle.text = marketTitle
        binding.tvOdds.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_color_odds_text))
        // Debug builds print the lock reason where the lock icon would be.
        binding.tvOdds.text = if (FeatureFlags.DEBUG) lockReason.toString() else lockedString
        binding.tvOriginalOdds.gone()

        binding.ivBoost.gone()
        binding.button.isEnabled = false
        binding.button.setBackgroundResource(OutcomeBackgrounds.backgroundFor(bgState, boosted))
    }

    fun showOdds(
        marketTitle: String,
        odds: String,
        boosted: Boolean,
        originalOdds: String?,
    ) {
        this.boosted = boosted
        // Enabling leaves bgState untouched, so an ongoing flash stays but picks up the new boost
        // value.
        isEnabled = true

        binding.tvMarketTitle.text = marketTitle

        val colorRes = if (boosted) R.color.selector_color_odds_boost else R.color.selector_color_odds_text
        binding.tvOdds.setTextColor(ContextCompat.getColorStateList(context, colorRes))
        binding.tvOdds.text = odds

        binding.tvOriginalOdds.text = originalOdds
        // Only boosted outcomes show the original odds; otherwise the text is set but hidden.
        binding.tvOriginalOdds.isVisible = boosted

        binding.ivBoost.isVisible = boosted
        binding.button.isEnabled = true
        binding.button.setBackgroundResource(OutcomeBackgrounds.backgroundFor(bgState, boosted))
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // The listener receives this view, not the inner button, as the clicked view.
        binding.button.setOnClickListener { listener?.onClick(this) }
    }

    override fun performClick(): Boolean {
        // Delegating to the inner button means a programmatic click reaches the listener set
        // above; while locked it reports false and nothing fires.
        return if (binding.button.isEnabled) {
            binding.button.performClick()
        } else {
            false
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (!enabled) {
            setBg(State.NONE)
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (selected) {
            setBg(State.NONE)
        }
    }
}
