package com.elnetia.android.royalty.stakerewardlist.ui

import android.os.Bundle
import com.elnetia.android.activity.BaseActivity2
import com.elnetia.android.auth.AccountHelper

/** The claim-all result's base: hands the screen the signed-in account's currency before it is laid out. */
abstract class ClaimAllResultBaseActivity : BaseActivity2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        (this as ClaimAllResultActivity).currency = AccountHelper.getInstance().currencyCodeForInt.orEmpty()
        super.onCreate(savedInstanceState)
    }
}
