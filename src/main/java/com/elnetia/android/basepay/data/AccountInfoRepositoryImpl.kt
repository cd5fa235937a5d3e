/*
 * Supplies account info built from the name of the account AccountHelper returns, or null when
 * there is none.
 */
package com.elnetia.android.basepay.data

import com.elnetia.android.auth.AccountHelper
import wa.AccountInfoRepository
import model.AccountInfo

class AccountInfoRepositoryImpl(
    private val accountHelper: AccountHelper,
): AccountInfoRepository {

    override fun getAccountInfo(): AccountInfo? {
        return accountHelper.getAccount()?.let {
            AccountInfo(it.name)
        }
    }
}
