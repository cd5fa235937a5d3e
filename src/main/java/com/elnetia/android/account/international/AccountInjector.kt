package com.elnetia.android.account.international

import com.elnetia.android.account.international.login.INTLoginFragment

/** The account screens whose fields the app component injects (the component implements this). */
interface AccountInjector {
    fun injectINTAuthActivity(activity: INTAuthActivity)

    fun injectINTLoginFragment(fragment: INTLoginFragment)
}
