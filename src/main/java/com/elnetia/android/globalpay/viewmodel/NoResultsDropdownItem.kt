/*
 * Placeholder DropdownData entry showing a localized no-results title, with no flag, an empty code
 * and isDefault always false.
 */
package com.elnetia.android.globalpay.viewmodel

import android.content.Context
import com.renvato.app.android.R
import com.elnetia.android.account.international.data.model.DropdownData

internal class NoResultsDropdownItem(context: Context) : DropdownData {

    override val flag: String? = null
    override val title: String = context.getString(R.string.register_login_int__no_results_available)
    /**
     * Only mutable property, so selection can change after construction.
     */
    override var selected: Boolean = false
    private val defaultFlag = false
    override val code: String = ""

    override fun isDefault(): Boolean = defaultFlag
}
