/*
 * A horizontal, vertically centred layout used as custom snackbar content. setConfiguration
 * applies everything from a SnackBarBuilder: background, optional icon and tint, message styling
 * and text, and an optional action. The action's click handler keeps the builder and asks it for
 * the callback only when clicked. The ContentViewCallback animations do nothing.
 */
package com.renvato.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat

import com.google.android.material.snackbar.ContentViewCallback

import fd.SnackBarBuilder

import pg.SnackBarViewBinding

internal class FSnackBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), ContentViewCallback {

    private val binding =
        SnackBarViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    // --------------------
    // Public API
    // --------------------

    fun setConfiguration(builder: SnackBarBuilder) {
        // The background resource is required; the builder's getter is not nullable.
        background = ContextCompat.getDrawable(context, builder.getBackgroundRes())

        binding.icon.apply {
            // No icon resource hides the icon. A tint is applied as a colour filter only when the
            // builder gives one.
            isVisible = builder.getIconRes() != null
            builder.getIconRes()?.let { setImageResource(it) }
            builder.getIconTintRes()?.let {
                setColorFilter(ContextCompat.getColor(context, it))
            }
        }

        binding.message.apply {
            // The appearance goes first so the explicit message colour below overrides any colour
            // it defines.
            TextViewCompat.setTextAppearance(this, builder.getMessageTextAppearance())
            setTextColor(ContextCompat.getColor(context, builder.getMessageTextColorRes()))
            text = builder.getMessage()
        }

        binding.action.apply {
            // The action is gone without action text, though its click listener is still attached.
            isGone = builder.getActionText() == null
            setOnClickListener { onActionClicked(builder) }

            builder.getActionText()?.let { text = it }
            builder.getActionTextColorRes()?.let {
                setTextColor(ContextCompat.getColor(context, it))
            }
            // Applied last, so a text colour inside this appearance replaces the action colour set
            // just above.
            builder.getActionTextAppearance()?.let {
                TextViewCompat.setTextAppearance(this, it)
            }
        }
    }

    // --------------------
    // ContentViewCallback
    // --------------------

    override fun animateContentIn(delay: Int, duration: Int) = Unit

    /**
     * Both animation callbacks are no-ops, so the content adds no animation of its own.
     */
    override fun animateContentOut(delay: Int, duration: Int) = Unit

    // --------------------
    // Internal
    // --------------------

    private fun onActionClicked(builder: SnackBarBuilder) {
        // Without a callback a click does nothing here; the snackbar is not dismissed by this
        // view.
        builder.getOnActionClick()?.invoke()
    }
}
