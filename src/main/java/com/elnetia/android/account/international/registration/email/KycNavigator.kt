package com.elnetia.android.account.international.registration.email

import androidx.navigation.NavDirections
import com.elnetia.android.account.international.AccountServices
import com.elnetia.android.account.international.verify.ResendArgs
import com.renvato.app.android.R

/**
 * Where a registered e-mail goes next: the code screen of the sign-up. The country's KYC fields
 * are on the form itself, so every country goes the same way.
 */
object KycNavigator {

    fun createDirections(email: String, countryServiceCode: String, nav: String): NavDirections {
        val args = ResendArgs(email = email, token = AccountServices.registration.registeredToken.orEmpty(), type = nav)
        return object : NavDirections {
            override val actionId: Int get() = R.id.to_int_verify_fragment
            override val arguments get() = args.toBundle()
        }
    }
}
