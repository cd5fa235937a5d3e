/*
 * Inflates a bar with a watch button and a description, and forwards clicks on the watch text to
 * an optional listener. setEPLWatchText picks the wording. In simulcast mode the description has a
 * logo image set inside the text; otherwise both texts come from plain string resources.
 */
package com.elnetia.plugin.elmelio.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvato.app.android.R
import com.dorrimex.android.common.extensions.getViewString
import databinding.EplStreamingMentionBinding

class EPLStreamingMentionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr),
    View.OnClickListener {

    /**
     * Passing true attaches the inflated views directly to this ConstraintLayout.
     */
    private val binding = EplStreamingMentionBinding.inflate(LayoutInflater.from(context), this, true)
    var listener: OnWatchClickListener? = null

    init {
        binding.apply {
            eplWatchText.setOnClickListener(this@EPLStreamingMentionView)
        }
    }

    override fun onClick(v: View?) {
        // The id check ignores clicks from any other view this listener is set on. Nothing happens
        // while listener is null.
        if (v?.id == R.id.epl_watch_text) {
            listener?.onWatchClick()
        }
    }

    fun setEPLWatchText(simulcast: Boolean) {
        binding.run {
            with(context) {
                if (simulcast) {
                    eplWatchText.setText(R.string.live__watch_via_sporty_com)
                    // "im" is a placeholder covered by the logo image span
                    eplDescriptionText.text = SpannableStringBuilder(
                        getViewString(this@EPLStreamingMentionView, R.string.live__enjoy_matches_simulcast_on_sporty_com_epl)
                    )
                        .append(" ")
                        .append("im")
                        .apply {
                            // The span covers the two placeholder characters just appended. For a
                            // 20-character base string the builder is 23 long, so the logo spans
                            // 21 to 23. INCLUSIVE_EXCLUSIVE keeps the exclamation text appended
                            // next from being drawn under the image.
                            setSpan(
                                ImageSpan(context, R.drawable.sporty_com_logo, DynamicDrawableSpan.ALIGN_BOTTOM),
                                this.length - 2,
                                this.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        .append(getViewString(this@EPLStreamingMentionView, R.string.live__epl_exclamation))
                } else {
                    eplWatchText.setText(R.string.live__watch_now)
                    eplDescriptionText.setText(R.string.live__provide_by_sporty_com_epl)
                }
            }
        }
    }

    interface OnWatchClickListener {
        fun onWatchClick()
    }
}
