/*
 * Builds a horizontal button from an inflated text view and progress bar, and switches it between
 * a normal state that shows the button text and a loading state that shows a spinner with loading
 * text. Styled attributes are read once in the constructor to set the texts, colors, text
 * appearance, initial loading flag and enabled state. Every text change and every loading change
 * goes through updateViews, which uses the current flag to decide what the two child views show.
 * While loading, the click listener is detached but kept in a field, so setLoading(false) can
 * reattach it.
 */
package com.elnetia.android.widget

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.widget.TextViewCompat
import androidx.annotation.Keep as e_2
import com.elnetia.android.databinding.ProgressButtonBinding
import com.renvato.app.android.R.attr as Attrs
import com.renvato.app.android.R.string as Strings
import com.renvato.app.android.R.styleable as Styleables
import e8.DimenUtils

class ProgressButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = Attrs.progressButtonStyle
) : LinearLayout(
    context, attrs, defStyleAttr
) {
    /**
     * Inflation attaches the layout's views directly to this layout, so the binding fields below
     * refer to its own children.
     */
    private val binding = ProgressButtonBinding.inflate(LayoutInflater.from(context), this)
    private val textView = binding.text
    private val progressBar = binding.progress

    private var clickListener: OnClickListener? = null
    /**
     * Only setLoading changes this flag; updateViews and setOnClickListener read it to choose the
     * text and the click behavior.
     */
    private var loading = false

    var buttonText = ""
        set(value) {
            field = value
            updateViews()
        }

    var loadingText = ""
        set(value) {
            field = value
            updateViews()
        }

    /**
     * Computed once, on first access, which happens the first time loading starts with non-empty
     * loading text.
     */
    private val marginRight: Lazy<Int> = lazy {
        DimenUtils.dpToPx(context, 14)
    }

    init {
        isClickable = true
        gravity = Gravity.CENTER_VERTICAL

        val typedArray =
            context.obtainStyledAttributes(attrs, Styleables.ProgressButton, defStyleAttr, 0)

        // A missing buttonText attribute gives an empty label, and a missing loadingText falls
        // back to the default string resource.
        buttonText = typedArray.getString(Styleables.ProgressButton_buttonText).orEmpty()
        loadingText = typedArray.getString(Styleables.ProgressButton_loadingText)
            ?: resources.getString(Strings.defaultLoadingText)

        if (typedArray.hasValue(Styleables.ProgressButton_progressColor)) {
            progressBar.indeterminateDrawable
                .setTintList(typedArray.getColorStateList(Styleables.ProgressButton_progressColor))
        }

        val textAppearanceId = typedArray.getResourceId(Styleables.ProgressButton_textAppearance, 0)
        if (textAppearanceId != 0) {
            TextViewCompat.setTextAppearance(textView, textAppearanceId)
        }

        if (typedArray.hasValue(Styleables.ProgressButton_textColor)) {
            textView.setTextColor(typedArray.getColorStateList(Styleables.ProgressButton_textColor))
        }

        // The flag starts false, so a false attribute returns early; the property setters above
        // have already refreshed the views.
        setLoading(typedArray.getBoolean(Styleables.ProgressButton_loading, false))

        isEnabled = typedArray.getBoolean(Styleables.ProgressButton_enabled, true)

        typedArray.recycle()
    }

    private fun updateViews() {
        if (loading) {
            textView.text = loadingText
            progressBar.visibility = VISIBLE
            // With no loading text the spinner shows alone, so its right margin is removed;
            // otherwise it keeps a gap before the text.
            if (loadingText.isEmpty()) {
                (progressBar.layoutParams as? LinearLayout.LayoutParams)?.setMargins(0, 0, 0, 0)
            } else {
                (progressBar.layoutParams as? LinearLayout.LayoutParams)
                    ?.setMargins(0, 0, progressBarMarginRight, 0)
            }
        } else {
            textView.text = buttonText
            // Margins are not reset here, because a GONE view takes no space.
            progressBar.visibility = GONE
        }
    }

    private val progressBarMarginRight: Int
        get() {
            return marginRight.value.toInt()
        }

    fun isLoading(): Boolean = loading

    fun setLoading(value: Boolean) {
        // Repeated calls with the same value are ignored, so the listener is not attached or
        // detached again.
        if (value == loading) return
        loading = value
        if (value) {
            updateViews()
            // Detaching through super leaves clickListener untouched, so the listener can be
            // restored when loading ends.
            super.setOnClickListener(null)
            isClickable = false
            isActivated = true
        } else {
            isActivated = false
            updateViews()
            super.setOnClickListener(clickListener)
        }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        if (!loading) super.setOnClickListener(listener)
        // The listener is remembered so it can be restored after loading ends. If the listener is
        // set while loading, it is attached only when loading ends.
        this.clickListener = listener
    }

    @e_2
    fun setProgressBarColor(@ColorInt color: Int) {
        progressBar.indeterminateDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    @e_2
    fun setTextColor(@ColorInt color: Int) {
        textView.setTextColor(color)
    }

    @e_2
    fun setTextTypeFace(typeface: Typeface) {
        textView.typeface = typeface
    }

    /**
     * Both resource setters go through the properties, so the shown text updates immediately for
     * the current state.
     */
    fun setButtonText(@StringRes res: Int) {
        buttonText = resources.getString(res)
    }

    fun setLoadingText(@StringRes res: Int) {
        loadingText = resources.getString(res)
    }

}
