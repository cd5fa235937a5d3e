package com.velravio.ralmevan.views

import com.velravio.ralmevan.model.response.DetailResponse

/**
 * Casts both arguments, so only DorriNiaList items can be sorted; anything else throws
 * ClassCastException.
 */
class OrderedPositionComparator<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any) =
        compareValues(
            (a as DetailResponse.DorriNiaList).orderedPosition,
            (b as DetailResponse.DorriNiaList).orderedPosition
        )
}
