/*
 * A LinearLayout button whose whole look comes from a FollowButtonState object. Setting state
 * updates visibility, label text and colour, the progress spinner and the background in one pass.
 * Assigning onClick wraps the handler in a DebouncedClickListener, which ignores taps within 350
 * ms of the last accepted one. That listener passes the state current at the moment of the click.
 * At construction the layout is inflated into this view and a text appearance is read from styled
 * attributes.
 */
package com.elnetia.plugin.elmelio.booking

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.renvato.app.android.R
import databinding.FollowButtonBinding
import styles.Styleables
import kotlin.jvm.internal.Ref

class FollowButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.progressButtonStyle
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as parent puts the layout's children inside this LinearLayout.
     * progressBar and label read from binding, so they must be declared after it.
     */
    private val binding = FollowButtonBinding.inflate(LayoutInflater.from(context), this)

    private val progressBar = binding.progress
    private val label = binding.text



    /**
     * By default a state is visible, has empty text and no spinner. Each implementation must
     * supply a background and a text colour.
     */
    interface FollowButtonState {
        fun isVisible(): Boolean = true
        fun backgroundRes(): Int
        fun textRes(): Int = R.string.empty_txt
        fun textColorRes(): Int
        fun showsProgress(): Boolean = false

        /**
         * Shows the spinner with an empty label on the bordered background.
         */
        object LoadingState2 : FollowButtonState {
            override fun backgroundRes() = R.drawable.selector_2_radius_border_bg
            override fun textColorRes(): Int = R.color.no_background_button_text_color
            override fun showsProgress(): Boolean = true
        }

        object FollowState : FollowButtonState {
            override fun backgroundRes() = R.drawable.spr_selector_common_2_radius_btn_bg
            override fun textRes(): Int = R.string.personal_page__follow
            override fun textColorRes(): Int = R.color.contained_button_text_color
        }

        object FollowingState : FollowButtonState {
            override fun backgroundRes() = R.drawable.selector_2_radius_border_bg
            override fun textRes(): Int = R.string.personal_page__following
            override fun textColorRes(): Int = R.color.no_background_button_text_color
        }

        /**
         * Hidden through GONE. It still supplies resources because the state setter applies every
         * field.
         */
        object HiddenState : FollowButtonState {
            override fun isVisible(): Boolean = false
            override fun backgroundRes() = R.drawable.spr_selector_common_2_radius_btn_bg
            override fun textColorRes(): Int = R.color.contained_button_text_color
        }
    }

    /**
     * The setter does not run for this initial value, so no click listener is registered until
     * onClick is assigned.
     */
    var onClick: (FollowButton, FollowButtonState) -> Unit = { _, _ ->
        //default value ignoring click on button
    }
        set(value) {
            field = value
            // Each assignment creates a new LongRef starting at 0, so the first click after a
            // reassignment always passes the debounce.
            setOnClickListener(DebouncedClickListener(Ref.LongRef(), 350L, value, this))
        }

    /**
     * The initial value skips the setter, so the view keeps its inflated appearance until state is
     * assigned.
     */
    var state: FollowButtonState = FollowButtonState.HiddenState
        set(value) {
            field = value
            visibility = if (value.isVisible()) View.VISIBLE else View.GONE
            label.setTextColor(ContextCompat.getColor(context, value.textColorRes()))
            label.setText(value.textRes())
            progressBar.isVisible = value.showsProgress()
            // The spinner is tinted with the text colour so it matches the label.
            progressBar.indeterminateDrawable.setTintList(
                ContextCompat.getColorStateList(context, value.textColorRes())
            )
            setBackgroundResource(value.backgroundRes())
        }

    /**
     * Reads the first PROGRESS_BUTTON attribute, defaulting to R.style.B2_M, and recycles the
     * TypedArray once the id is read.
     */
    init {
        TextViewCompat.setTextAppearance(
            label,
            context.obtainStyledAttributes(attrs, Styleables.PROGRESS_BUTTON).run {
                this.getResourceId(0, R.style.B2_M).also {
                    this.recycle()
                }
            }
        )
    }
}
