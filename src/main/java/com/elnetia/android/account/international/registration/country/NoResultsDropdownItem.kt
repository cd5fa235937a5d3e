/*
 * Provides a DropdownData with a localized title, an empty code and no flag, and it is never the
 * default.
 */
package com.elnetia.android.account.international.registration.country

import android.content.Context
import com.renvato.app.android.R
import com.elnetia.android.account.international.data.model.DropdownData

// Placeholder shown when no item is selected.
class NoResultsDropdownItem(context: Context) : DropdownData {
    override val code = ""
    override val title = context.getString(R.string.register_login_int__no_results_available)
    override val flag: String? = null
    override fun isDefault() = false
    override var selected = false
}
