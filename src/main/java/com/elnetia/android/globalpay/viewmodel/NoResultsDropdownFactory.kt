/*
 * Each invoke builds a new NoResultsDropdownItem from the held Context, so it can be passed as a
 * plain function.
 */
package com.elnetia.android.globalpay.viewmodel

import android.content.Context

internal class NoResultsDropdownFactory(private val context: Context) : () -> NoResultsDropdownItem {
    override fun invoke(): NoResultsDropdownItem = NoResultsDropdownItem(context)
}
