/*
 * Shows a two-option country filter whose clicks move a check mark and report a country code to
 * one registered listener. Construction inflates the binding, makes this view the click handler
 * for both containers and loads the flag once. When ConfigFlags.isMyCountryEnabled() is true, the
 * flag and the reported code come from the account's country code; otherwise they come from
 * ConfigFlags.getCurrent().
 */
package com.elnetia.plugin.elmelio.event.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cc.ConfigFlags
import com.renvato.app.android.R
import com.dorrimex.android.common.extensions.hideView
import com.dorrimex.android.common.extensions.showView
import com.elnetia.android.auth.AccountHelper
import di.AppRouter
import ec.CountrySelectBinding
import vm.CountryCodeUtils

class CommentSelectCountryView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    // With attachToParent set to true, the children are added to this layout during inflation, so
    // they exist before init runs.
    private val binding = CountrySelectBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: CountrySelectListener? = null

    init {
        with(binding) {
            allCountryContainer.setOnClickListener(this@CommentSelectCountryView)
            myCountryContainer.setOnClickListener(this@CommentSelectCountryView)
            // This runs only at construction, so later changes to the flags or the account do not
            // update the image.
            loadCountryFlag()
        }
    }

    private fun CountrySelectBinding.loadCountryFlag() {
        if (ConfigFlags.isMyCountryEnabled()) {
            AppRouter.getImageService()
                .loadImageInto(
                    AccountHelper.getInstance().getCountryCode()?.uppercase()?.let {
                        CountryCodeUtils.getFlagUrl(it)
                    },
                    countryFlagImg
                )
        } else {
            CountryCodeUtils.getFlagResource(ConfigFlags.getCurrent())
                .takeIf { it != -1 }
                ?.let { countryFlagImg.setImageResource(it) }
        }
    }

    // The check marks change before the listener is called, and clicks on any other view id are
    // ignored.
    override fun onClick(v: View) {
        with(binding) {
            when (v.id) {
                R.id.all_country_container -> {
                    allCountryCheckImg.showView()
                    myCountryCheckImg.hideView()
                    listener?.onCountrySelected("")
                }

                R.id.my_country_container -> {
                    allCountryCheckImg.hideView()
                    myCountryCheckImg.showView()
                    if (ConfigFlags.isMyCountryEnabled()) {
                        // With no account code, the check mark still moves but no callback is
                        // made.
                        AccountHelper.getInstance().getCountryCode()?.uppercase()?.let {
                            listener?.onCountrySelected(it)
                        }
                    } else {
                        listener?.onCountrySelected(ConfigFlags.getCurrent())
                    }
                }
            }
        }
    }

    // This only sets the check marks and does not notify the listener.
    fun setDefaultSelect(selectedCountryCode: String?) {
        with(binding) {
            when {
                // One check image is shown here and the other is hidden.
                selectedCountryCode.isNullOrBlank() -> {
                    allCountryCheckImg.showView()
                    myCountryCheckImg.hideView()
                }

                else -> {
                    allCountryCheckImg.hideView()
                    myCountryCheckImg.showView()
                }
            }
        }
    }

    fun getOnClickListener(): CountrySelectListener? = listener

    fun setListener(listener: CountrySelectListener) {
        this.listener = listener
    }

    // This sets the same field as setListener, and because it accepts null it can detach the
    // listener.
    fun setOnClickListener(listener: CountrySelectListener?) {
        this.listener = listener
    }

    interface CountrySelectListener {
        fun onCountrySelected(countryCode: String)
    }
}
