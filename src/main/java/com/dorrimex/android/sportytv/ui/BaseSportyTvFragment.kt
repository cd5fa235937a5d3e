package com.dorrimex.android.sportytv.ui

import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import com.dorrimex.android.sportynews.ui.BaseBindingFragment

/** A TV screen: a media screen that shows short messages and leads to the app's notification settings. */
abstract class BaseSportyTvFragment<VB : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : BaseBindingFragment<VB>(inflate) {

    protected fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    protected fun jumpToSettings() {
        startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName),
        )
    }

    open fun onSignedIn() {}

    open fun onSignedOut() {}
}
