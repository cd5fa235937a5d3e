/*
 * Shows one outcome as a clickable frame with a market title, odds, a struck-through original odds
 * value and a boost icon, or a lock icon when locked. showOdds and showLocked fill the views and
 * the enabled state, while setUpBackground and setDownBackground flash a background that a posted
 * runnable clears after 3.5 seconds. Every background comes from
 * DetailOutcomeBackgrounds.backgroundFor using the shared bgState and boosted, so a running flash
 * keeps its direction when the boost changes. Disabling or selecting the view forces the
 * background to NONE.
 */
package com.elnetia.plugin.elmelio.event.ui.widget

import android.content.Context
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.renvato.app.android.R
import viewext.gone
import viewext.visible
import gv.FeatureFlags
import gx.DetailOutcomeButtonBinding
import lv.LockIconSpan
import lv.OutcomeLock.LockReason

class DetailOutcomeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set by showOdds and cleared by showLocked; selects the boosted variant of each background.
     */
    private var boosted: Boolean = false
    private val binding = DetailOutcomeButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Built only on first use, so the lock span is created once per view and only if showLocked
     * runs.
     */
    private val lockedText = lazy { createLockedString(context) }

    private val lockedString: SpannableString get() = lockedText.value

    private var bgState: State = State.NONE

    /**
     * Runs through setBg, so the reset lands on NONE and posts nothing further.
     */
    private val resetRunnable = Runnable { resetBackground(this) }

    init {
        binding.button.setBackgroundResource(DetailOutcomeBackgrounds.backgroundFor(bgState, boosted))
        // Adds strike-through while keeping whatever paint flags the layout already set.
        binding.tvOriginalOdds.paintFlags = binding.tvOriginalOdds.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        isClickable = true
        isFocusable = true
    }

    private fun applyBackground(newState: State) {
        // Avoid stale resets
        if (bgState != newState || newState == State.NONE) {
            // A new direction or a clear drops the earlier reset: UP, then DOWN two seconds later,
            // stays DOWN a full 3.5 s instead of clearing after 1.5 s.
            removeCallbacks(resetRunnable)
        }

        bgState = newState
        binding.button.setBackgroundResource(
            DetailOutcomeBackgrounds.backgroundFor(newState, boosted),
        )

        if (newState != State.NONE) {
            postDelayed(resetRunnable, 3500L)
        }
    }

    private fun setBg(newState: State) {
        // A disabled or selected button never flashes; setUpBackground on a selected button
        // applies NONE and cancels any pending reset.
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
                // The single space gives the span one character to draw the icon over.
                setSpan(drawable, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        fun resetBackground(button: DetailOutcomeButton) = button.setBg(State.NONE)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Reports this view as the click source; the inner button is disabled while locked, so no
        // clicks arrive then.
        binding.button.setOnClickListener { l?.onClick(this) }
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

    fun showLocked(marketTitle: String, lockReason: LockReason) {
        boosted = false
        // Goes through the setEnabled override, so bgState is already NONE when the background is
        // set below.
        isEnabled = false

        binding.tvMarketTitle.text = marketTitle
        binding.tvOdds.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_color_odds_text))
        // Debug builds show the lock reason as text instead of the icon.
        binding.tvOdds.text = if (FeatureFlags.DEBUG) lockReason.toString() else lockedString
        binding.tvOriginalOdds.gone()

        binding.ivBoost.gone()
        binding.button.isEnabled = false
        binding.button.setBackgroundResource(DetailOutcomeBackgrounds.backgroundFor(bgState, boosted))
    }

    fun showOdds(
        marketTitle: String,
        odds: String,
        boosted: Boolean,
        originalOdds: String?,
    ) {
        this.boosted = boosted
        // Enabling keeps bgState, so a running flash is redrawn with the new boost value.
        isEnabled = true

        binding.tvMarketTitle.text = marketTitle

        val colorRes = if (boosted) R.color.selector_color_odds_boost else R.color.selector_color_odds_text
        binding.tvOdds.setTextColor(ContextCompat.getColorStateList(context, colorRes))
        binding.tvOdds.text = odds

        binding.tvOriginalOdds.text = originalOdds
        binding.tvOriginalOdds.isVisible = boosted

        binding.ivBoost.isVisible = boosted
        binding.button.isEnabled = true
        binding.button.setBackgroundResource(DetailOutcomeBackgrounds.backgroundFor(bgState, boosted))
    }

    fun setShowMarketTitle(show: Boolean) {
        if (show) {
            binding.tvMarketTitle.visible()
            // With the title shown, odds align to the end beside it; without it they are centred.
            binding.tvOdds.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            binding.tvOriginalOdds.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        } else {
            binding.tvMarketTitle.gone()
            binding.tvOdds.gravity = Gravity.CENTER
            binding.tvOriginalOdds.gravity = Gravity.CENTER
        }
    }

    enum class State { UP, NONE, DOWN }
}
