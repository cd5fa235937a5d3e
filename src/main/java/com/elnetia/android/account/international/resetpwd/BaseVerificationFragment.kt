package com.elnetia.android.account.international.resetpwd

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import com.elnetia.android.account.international.AccountBaseFragment
import kotlinx.coroutines.flow.Flow

/** The reset request screen's base: its button follows the enable flow and shows the request's loading. */
abstract class BaseVerificationFragment(@LayoutRes layout: Int) : AccountBaseFragment(layout) {

    abstract fun getButtonEnabledFlow(): Flow<Boolean>

    abstract fun getLoadingView(): View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindEnabled(getButtonEnabledFlow(), getLoadingView())
    }

    fun showLoading() = setLoading(getLoadingView(), true)

    fun hideLoading() = setLoading(getLoadingView(), false)
}
