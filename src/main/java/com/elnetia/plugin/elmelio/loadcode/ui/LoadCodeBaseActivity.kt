package com.elnetia.plugin.elmelio.loadcode.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.elnetia.android.activity.BaseActivity
import com.elnetia.android.auth.AccountHelper
import com.elnetia.plugin.elmelio.loadcode.ui.viewmodel.LoadCodeViewModel
import di.AppRouter
import pn.LastLoadedCodeUseCase
import sm.SelectionsCache

/**
 * The load-code page's base, in place of Hilt's generated one (no Hilt processor runs here): injects the account and
 * the analytics reporter before the page is created, and makes its view model over the booking-code use case.
 */
abstract class LoadCodeBaseActivity : BaseActivity() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory =
        viewModelFactory { initializer { LoadCodeViewModel(LastLoadedCodeUseCase(), SelectionsCache()) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        (this as LoadCodeActivity).let {
            it.accountHelper = AccountHelper.getInstance()
            it.reportHelperService = AppRouter.analytics()
        }
        super.onCreate(savedInstanceState)
    }
}
