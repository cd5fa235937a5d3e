package com.elnetia.android.globalpay

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.elnetia.android.activity.BaseActivity
import com.elnetia.android.basepay.PayViewModelFactory
import com.elnetia.android.globalpay.data.TypeData
import com.renvato.app.android.R
import resource.LoadingView

/**
 * The base of the international pay pages: a loading cover over the page while a request runs, the pages' dialogs,
 * and the pay pages' view-model factory.
 */
open class GlobalPayBaseActivity : BaseActivity(), LoadingView {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = PayViewModelFactory()

    private var loading: View? = null

    override fun showLoading() {
        val cover = loading ?: FrameLayout(this).apply {
            isClickable = true
            addView(ProgressBar(context), FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            this@GlobalPayBaseActivity.requireViewById<ViewGroup>(android.R.id.content).addView(this,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }.also { loading = it }
        cover.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading?.visibility = View.GONE
    }

    /** The channel types in the order the pay pages show them (types not named here last, in the order given). */
    fun sortByBusinessSequence(types: MutableList<TypeData>): List<TypeData> =
        types.sortedBy { type -> BUSINESS_SEQUENCE.indexOf(type.type).takeIf { it >= 0 } ?: BUSINESS_SEQUENCE.size }

    /** A dialog with [title], [message] and an OK button that runs [onOk]; it cannot be cancelled. */
    fun showDialog(title: String, message: String, onOk: DialogInterface.OnClickListener): AlertDialog =
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.common_functions__ok, onOk)
            .show()

    private companion object {
        val BUSINESS_SEQUENCE = listOf("Pix", "Bank", "Ewallet", "Crypto")
    }
}
