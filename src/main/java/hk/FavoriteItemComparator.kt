package hk

import lk.FavoriteItem

/** Orders a league's team rows by name, ignoring case. */
class FavoriteItemComparator : Comparator<FavoriteItem> {
    override fun compare(a: FavoriteItem, b: FavoriteItem): Int =
        String.CASE_INSENSITIVE_ORDER.compare(a.name.orEmpty(), b.name.orEmpty())
}
