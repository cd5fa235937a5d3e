package com.elnetia.android.galvovio

import com.elnetia.android.data.galvovio.MultiSelectFilterItem

// Sort key that puts enabled items first (false sorts before true).
internal object NotEnabledSortKey : Function1<MultiSelectFilterItem, Comparable<*>> {
    /**
     * Returning the negation means a plain ascending sort lists enabled items before disabled
     * ones.
     */
    override fun invoke(it: MultiSelectFilterItem): Comparable<*> {
        return !it.isEnable
    }
}
