package com.elnetia.android.account.international.resetpwd

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.navigation.fragment.findNavController
import com.elnetia.android.account.international.AccountBaseFragment
import com.renvato.app.android.R
import kotlinx.coroutines.flow.Flow

/** The new-password screen's base: holds the verified token, and goes on to log in when done. */
abstract class ResetPwdBaseFragment(@LayoutRes layout: Int) : AccountBaseFragment(layout) {

    abstract val enabledFlow: Flow<Boolean>

    abstract val progressTarget: View

    protected var code: String = ""
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindEnabled(enabledFlow, progressTarget)
    }

    protected fun setupCode(code: String) {
        this.code = code
    }

    fun showProgress() = setLoading(progressTarget, true)

    fun hideProgress() = setLoading(progressTarget, false)

    /** The password is new: the log-in screen opens, with the reset steps taken off the back stack. */
    protected fun navigateToLogin(code: String) {
        findNavController().navigate(R.id.to_int_login_fragment)
    }
}
