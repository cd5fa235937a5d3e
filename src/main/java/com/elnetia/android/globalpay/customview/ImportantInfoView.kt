/*
 * A banner that shows an info text, an optional default icon, a custom icon and an optional action
 * link. Clicks on the action are passed to whatever actionClickListener holds at the moment of the
 * click. Callers can also reach the text and custom icon views directly.
 */
package com.elnetia.android.globalpay.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ec.ImportantInfoBinding

class ImportantInfoView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding = ImportantInfoBinding.inflate(LayoutInflater.from(context), this, true)
    private val infoTextView = binding.importantInfoText
    private val customIconView = binding.importantInfoCustomIcon
    var actionClickListener: (() -> Unit)? = null

    /**
     * The click handler is registered only once. It looks up actionClickListener on each click, so
     * the listener can be set or replaced after construction, and when it is null a click does
     * nothing.
     */
    init{
        binding.importantInfoAction.setOnClickListener(::onActionClick)
    }

    private fun onActionClick(view: View) {
        actionClickListener?.invoke()
    }

    fun setActionText(actionText: String?){
        // Both null and "" hide the action, so it appears only when there is real text to show.
        binding.importantInfoAction.isVisible = actionText?.isNotEmpty() == true
        binding.importantInfoAction.text = actionText
    }

    fun setDefaultIconVisible(visible: Boolean){
        binding.importantInfoDefaultIcon.isVisible = visible
    }

    fun setText(infoText: String){
        infoTextView.text = infoText
    }

    /**
     * This exposes the underlying TextView so callers can style it beyond what setText does.
     */
    val importantInfoText: TextView
        get() = infoTextView

    val importantInfoCustomIcon: AppCompatImageView
        get() = customIconView
}
