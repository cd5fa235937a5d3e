/*
 * Sends its error to an outside TextView, can shut off the selection menu, and puts a clear icon
 * in the end drawable slot. Call setErrorView before setError; without an error view, the
 * platform's own error is used. onTouchEvent matches the icon by identity, so only the drawable
 * that setClearIconVisible places reacts to taps.
 */
package com.elnetia.android.account.international.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.renvato.app.android.R

/**
 * The account forms' text field: its error goes to a separate error line under the field (when
 * one is set), copying can be turned off, and an optional clear icon empties it.
 */
class AccountEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var errorView: TextView? = null
    /**
     * The drawable is loaded once, on first use. Its bounds are set here because
     * setCompoundDrawablesRelative only draws drawables whose bounds are already set.
     */
    private val clearIcon: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.account_ic_clear)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
    }

    fun setErrorView(view: TextView?) {
        errorView = view
        view?.visibility = View.GONE
    }

    override fun setError(error: CharSequence?) {
        val view = errorView ?: return super.setError(error)
        view.text = error
        view.visibility = if (error.isNullOrEmpty()) View.GONE else View.VISIBLE
        // isActivated is true exactly while a non-empty error shows.
        isActivated = !error.isNullOrEmpty()
    }

    override fun getError(): CharSequence? = errorView?.text?.takeIf { errorView?.visibility == View.VISIBLE }
        ?: super.getError()

    fun setCanCopy(canCopy: Boolean) {
        isLongClickable = canCopy
        setTextIsSelectable(false)
        // Returning false from onCreateActionMode keeps the selection menu from opening, so
        // nothing can be copied or cut.
        customSelectionActionModeCallback = if (canCopy) null else object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = false
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false
            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false
            override fun onDestroyActionMode(mode: ActionMode?) {}
        }
    }

    fun setClearIconVisible(visible: Boolean) {
        val d = compoundDrawablesRelative
        setCompoundDrawablesRelative(d[0], d[1], if (visible) clearIcon else null, d[3])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawablesRelative[2]
        // A tap counts when it lands within the icon's width at the end side. In a 300 px field
        // with 16 px end padding and a 48 px icon, x >= 236 clears it. In RTL the end is on the
        // left, so the test becomes x <= 64.
        if (icon != null && icon === clearIcon && event.action == MotionEvent.ACTION_UP &&
            if (layoutDirection == View.LAYOUT_DIRECTION_RTL) event.x <= paddingEnd + icon.bounds.width()
            else event.x >= width - paddingEnd - icon.bounds.width()
        ) {
            setText("")
            return true
        }
        return super.onTouchEvent(event)
    }
}
