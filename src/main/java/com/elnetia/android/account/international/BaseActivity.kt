package com.elnetia.android.account.international

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.elnetia.android.auth.BaseAccountAuthenticatorActivity
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** The base of the international sign-in host: injected by the app component, its view models from the account factory. */
abstract class BaseActivity : BaseAccountAuthenticatorActivity() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AccountViewModelFactory(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        if (this is INTAuthActivity) {
            ((application as GeneratedComponentManagerHolder).generatedComponent() as AccountInjector).injectINTAuthActivity(this)
        }
        super.onCreate(savedInstanceState)
    }
}
