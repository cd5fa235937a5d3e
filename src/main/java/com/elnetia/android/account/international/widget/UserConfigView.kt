/*
 * Shows a country and currency summary with a change action. bindConfig fills the icons and texts
 * from UserConfigInfo and skips the work when an equal value is bound again. Clicks on the action
 * go to actionClickListener, and setActionText sets the action's label and hides it when there is
 * no label.
 */
package com.elnetia.android.account.international.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorrimex.android.common.extensions.loadImage
import com.elnetia.android.account.international.registration.email.UserConfigInfo
import com.elnetia.android.util.TextResolver
import com.elnetia.android.databinding.UserConfigViewBinding

class UserConfigView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the views and attaches them to this layout.
     */
    private val binding = UserConfigViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Last info bound, compared with == to skip repeated binds.
     */
    private var config: UserConfigInfo? = null
    var actionClickListener: (() -> Unit)? = null


    init {
        binding.configChangeAction.setOnClickListener {
            actionClickListener?.invoke()
        }
    }

    fun bindConfig(info: UserConfigInfo?) = with(binding) {
        if (config == info) return@with
        // A null field, or a null info, leaves the old image or text in place.
        info?.flagUrl?.let { configCountryIcon.loadImage(it) }
        info?.countryText?.let { configCountryText.text = TextResolver.resolve(it, context) }
        info?.currencyIconUrl?.let { configCurrencyIcon.loadImage(it) }
        info?.currencyText?.let { configCurrencyText.text = TextResolver.resolve(it, context) }
        info?.detailText?.let { configDetailText.text = TextResolver.resolve(it, context) }
        config = info
    }

    fun setActionText(text: String?) {
        binding.configChangeAction.let {
            // A null or empty label hides the action.
            it.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.configChangeAction.text = text
        }
    }
}
