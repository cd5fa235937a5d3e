/*
 * Extends the media screen base with a sign-in listener tied to the view's lifetime. The listener
 * is added after the view is created and removed before the view is torn down. Each account change
 * is routed to onSignedIn or onSignedOut. The class also offers a short toast and a jump to this
 * app's notification settings.
 */
package com.dorrimex.android.sportytv.ui

import android.accounts.Account
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import com.dorrimex.android.sportynews.ui.BaseBindingFragment
import com.elnetia.android.auth.AccountChangeListener
import com.elnetia.android.auth.AccountHelper

/**
 * A TV screen: a media screen that shows short messages, leads to the app's notification settings and, while its view
 * lives, hears of sign-ins and sign-outs.
 */
abstract class BaseSportyTvFragment<VB : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : BaseBindingFragment<VB>(inflate), AccountChangeListener {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AccountHelper.getInstance().addAccountChangeListener(this)
    }

    override fun onDestroyView() {
        // Removed before super so no account change reaches a subclass after its binding is gone.
        AccountHelper.getInstance().removeAccountChangeListener(this)
        super.onDestroyView()
    }

    override fun onAccountChange(account: Account?) {
        // A null account counts as signed out; any non-null account as signed in.
        if (account != null) onSignedIn() else onSignedOut()
    }

    protected fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Opens the system notification settings for this app by passing its package name;
     * requireContext throws if the fragment is detached.
     */
    protected fun jumpToSettings() {
        startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName),
        )
    }

    open fun onSignedIn() {}

    open fun onSignedOut() {}
}
