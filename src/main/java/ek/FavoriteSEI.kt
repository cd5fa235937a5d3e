package ek

import lk.FavoriteItem

/** The favourite sports edit list: its rows and the ids picked. */
class FavoriteSEI {
    @JvmField var sportItems: MutableList<FavoriteItem>? = null
    @JvmField val selectedIds: MutableSet<String?> = LinkedHashSet()
}
