/*
 * Lays out two equal-width buttons, reset then apply, and forwards their clicks to one settable
 * listener. The owner can also retitle the apply button or turn it on and off.
 */
package com.elnetia.plugin.myfavorite.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import com.renvato.app.android.R

/** The reset and apply buttons under a favourite-settings page. */
class BottomLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The owner's handler for the two buttons; each method runs once per click, on the main
     * thread.
     */
    interface CallBackListener {
        fun onReset()
        fun onApply()
    }

    /**
     * Null until setCallBackListener is called, and clicks while it is null do nothing. Setting it
     * back to null stops the forwarding.
     */
    private var listener: CallBackListener? = null
    private val resetButton = Button(context).apply { id = R.id.reset; setText(R.string.my_favourites_settings__reset) }
    private val applyButton = Button(context).apply { id = R.id.apply; setText(R.string.page_transaction__apply) }

    init {
        orientation = HORIZONTAL
        // Width 0 with weight 1 on both buttons splits the row's width evenly between them,
        // whatever their texts.
        addView(resetButton, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(applyButton, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        resetButton.setOnClickListener { listener?.onReset() }
        applyButton.setOnClickListener { listener?.onApply() }
    }

    fun setCallBackListener(listener: CallBackListener?) {
        this.listener = listener
    }

    fun setRightButtonText(text: String?) {
        applyButton.text = text
    }

    /**
     * Only the apply button is affected; reset stays clickable.
     */
    fun setEnableButton(enabled: Boolean) {
        applyButton.isEnabled = enabled
    }
}
