package com.elnetia.android.galvovio

import com.elnetia.android.data.galvovio.MultiSelectFilterItem

// Sort key that puts selected items first (false sorts before true).
internal object NotSelectedSortKey : Function1<MultiSelectFilterItem, Comparable<*>> {
    /**
     * Returning the negation means a plain ascending sort lists selected items before unselected
     * ones.
     */
    override fun invoke(it: MultiSelectFilterItem): Comparable<*> {
        return !it.isSelected
    }
}
