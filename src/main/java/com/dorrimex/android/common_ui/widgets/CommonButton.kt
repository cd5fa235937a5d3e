/*
 * A horizontal, centred LinearLayout that inflates a label, a description, a number tag, start and
 * end icons, a progress view and a content container, and styles them once from attributes during
 * construction. The description and number tag are shown only while their text is non-empty. Their
 * setters re-run that check after each change. showLoading and hideLoading swap the progress view
 * and the content. setEnabled pushes the enabled state down to every child, so state-based colours
 * follow the button.
 */
package com.dorrimex.android.common_ui.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat

import com.dorrimex.android.common_ui.databinding.CommonButtonBinding
import com.elnetia.android.R

import e8.DimenUtils

open class CommonButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.commonButtonStyle
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as parent attaches the children to the button. The property must stay
     * declared above init, because init reads it and initialisers run in source order.
     */
    private val binding = CommonButtonBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        // defStyleAttr lets the theme supply defaults, and no fallback style resource is given.
        // The array is only valid until the recycle call at the end of init.
        val styledAttributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.CommonButton,
            defStyleAttr,
            0
        )

        binding.text.text = styledAttributes.getString(R.styleable.CommonButton_text)
        binding.description.text = styledAttributes.getString(R.styleable.CommonButton_descriptionText)
        // An absent attribute leaves the text empty, so this hides the description at inflation.
        updateDescriptionVisibility()
        binding.numberTag.text = styledAttributes.getString(R.styleable.CommonButton_numberTag)
        updateNumberTagVisibility()

        val textAppearance = styledAttributes.getResourceId(R.styleable.CommonButton_textAppearance, 0)
        if (textAppearance != 0) {
            TextViewCompat.setTextAppearance(binding.text, textAppearance)
        }

        // Apply description text appearance with fallback to text appearance
        val descriptionTextAppearance = styledAttributes.getResourceId(
            R.styleable.CommonButton_descriptionTextAppearance,
            textAppearance // Fallback to text appearance if no description appearance is set
        )
        // If neither appearance attribute is set the value is 0 and nothing is applied, leaving
        // the layout's own styling.
        if (descriptionTextAppearance != 0) {
            TextViewCompat.setTextAppearance(binding.description, descriptionTextAppearance)
        }

        // This runs after both text appearances, so an explicit textColor overrides any colour
        // they carry, for the label and the description alike.
        if (styledAttributes.hasValue(R.styleable.CommonButton_textColor)) {
            binding.text.setTextColor(styledAttributes.getColorStateList(R.styleable.CommonButton_textColor))
            binding.description.setTextColor(styledAttributes.getColorStateList(R.styleable.CommonButton_textColor))
        }

        // Explicit attribute sizes win. Otherwise the companion defaults (20 and 13) pass through
        // DimenUtils.dpToPx.
        val iconSize = styledAttributes.getDimensionPixelSize(
            R.styleable.CommonButton_iconSize,
            DimenUtils.dpToPx(context, DEFAULT_ICON_SIZE)
        )
        val iconGap = styledAttributes.getDimensionPixelSize(
            R.styleable.CommonButton_iconGap,
            DimenUtils.dpToPx(context, DEFAULT_ICON_GAP)
        )

        // The margin sits on the inner side only: right of the start icon here, left of the end
        // icon below. If the params are not LinearLayout params, the cast yields null and no gap
        // is set.
        binding.iconStart.layoutParams.width = iconSize
        binding.iconStart.layoutParams.height = iconSize
        (binding.iconStart.layoutParams as? LayoutParams)?.setMargins(
            /* left = */
            0,
            /* top = */
            0,
            /* right = */
            iconGap,
            /* bottom = */
            0
        )

        binding.iconEnd.layoutParams.width = iconSize
        binding.iconEnd.layoutParams.height = iconSize
        (binding.iconEnd.layoutParams as? LayoutParams)?.setMargins(
            /* left = */
            iconGap,
            /* top = */
            0,
            /* right = */
            0,
            /* bottom = */
            0
        )

        // Without iconTint the icons take the label's colours, read only after the appearance and
        // textColor steps so they match its final colour.
        val iconTintList: ColorStateList? = if (styledAttributes.hasValue(R.styleable.CommonButton_iconTint)) {
            styledAttributes.getColorStateList(R.styleable.CommonButton_iconTint)
        } else {
            binding.text.textColors
        }

        binding.iconStart.imageTintList = iconTintList
        binding.iconEnd.imageTintList = iconTintList

        // Likewise, the tag background falls back to the tag's own text colours.
        val numberTagBgColorList = if (styledAttributes.hasValue(R.styleable.CommonButton_numberTagBackgroundTint)) {
            styledAttributes.getColorStateList(R.styleable.CommonButton_numberTagBackgroundTint)
        } else {
            binding.numberTag.textColors
        }

        binding.numberTag.backgroundTintList = numberTagBgColorList

        // Each icon is made visible only when a drawable is given; otherwise it keeps the
        // visibility from the layout.
        styledAttributes.getDrawable(R.styleable.CommonButton_iconStart)?.let {
            binding.iconStart.setImageDrawable(it)
            binding.iconStart.isVisible = true
        }

        styledAttributes.getDrawable(R.styleable.CommonButton_iconEnd)?.let {
            binding.iconEnd.setImageDrawable(it)
            binding.iconEnd.isVisible = true
        }

        // Must stay after the last attribute read.
        styledAttributes.recycle()
    }

    /**
     * Updates the visibility of the description view based on whether it has text content.
     */
    private fun updateDescriptionVisibility() {
        binding.description.isVisible = binding.description.text.isNotEmpty()
    }

    /**
     * Updates the visibility of the number tag view based on whether it has text content.
     */
    private fun updateNumberTagVisibility() {
        binding.numberTag.isVisible = binding.numberTag.text.isNotEmpty()
    }

    /**
     * isInvisible keeps the content's space, so the button keeps its size while the spinner shows.
     */
    fun showLoading() {
        binding.progress.isVisible = true
        binding.content.isInvisible = true
    }

    fun hideLoading() {
        binding.progress.isVisible = false
        binding.content.isVisible = true
    }

    fun getDescriptionText(): CharSequence = binding.description.text

    fun getNumberTag(): CharSequence = binding.numberTag.text

    fun getText(): CharSequence {
        return binding.text.text
    }

    /**
     * An empty text hides the description; any non-empty text shows it again.
     */
    fun setDescriptionText(text: CharSequence) {
        binding.description.text = text
        updateDescriptionVisibility()
    }

    /**
     * Forwarding lets each child's state-dependent colour lists switch to their disabled colours.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.text.isEnabled = enabled
        binding.description.isEnabled = enabled
        binding.iconStart.isEnabled = enabled
        binding.iconEnd.isEnabled = enabled
        binding.numberTag.isEnabled = enabled
    }

    fun setIconStart(@DrawableRes resId: Int) {
        binding.iconStart.setImageResource(resId)
        binding.iconStart.isVisible = true
    }

    /**
     * Replaces both icons' tint lists with one fixed colour, so their tint no longer changes with
     * enabled or pressed state.
     */
    fun setIconTint(colorRes: Int) {
        binding.iconStart.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
        binding.iconEnd.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
    }

    fun setNumberTag(text: CharSequence) {
        binding.numberTag.text = text
        updateNumberTagVisibility()
    }

    fun setText(text: CharSequence) {
        binding.text.text = text
    }

    fun setText(@StringRes resId: Int) {
        binding.text.setText(resId)
    }

    /**
     * Affects only the main label and sets a single colour, unlike the textColor attribute, which
     * also colours the description.
     */
    fun setTextColor(@ColorRes colorRes: Int) {
        binding.text.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    fun setDescriptionText(@StringRes resId: Int) {
        binding.description.setText(resId)
        updateDescriptionVisibility()
    }

    fun setNumberTag(@StringRes resId: Int) {
        binding.numberTag.setText(resId)
        updateNumberTagVisibility()
    }

    companion object {
        /**
         * Values in dp, converted to pixels in init unless attributes override them.
         */
        private const val DEFAULT_ICON_SIZE = 20
        private const val DEFAULT_ICON_GAP = 13
    }

}
