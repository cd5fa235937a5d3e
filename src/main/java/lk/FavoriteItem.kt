package lk

import com.elnetia.plugin.myfavorite.util.MyFavoriteTypeEnum

/**
 * One row of a favourites edit list (a sport, league, market or team): what it stands for ([data]), its id, whether
 * it is picked, and what the row shows.
 */
class FavoriteItem(
    @JvmField val type: MyFavoriteTypeEnum,
    @JvmField val data: Any?,
    @JvmField val id: String?,
    @JvmField var selected: Boolean,
    @JvmField val name: String?,
    @JvmField val category: String?,
    @JvmField val iconUrl: String?,
    @JvmField val extra: Any?,
) {
    /** A sport: no data of its own. */
    constructor(type: MyFavoriteTypeEnum, id: String?, selected: Boolean, name: String?, iconUrl: String?, extra: Any?) :
        this(type, null, id, selected, name, null, iconUrl, extra)

    /** A row with no category (a team). */
    constructor(type: MyFavoriteTypeEnum, data: Any?, id: String?, selected: Boolean, name: String?, iconUrl: String?, extra: Any?) :
        this(type, data, id, selected, name, null, iconUrl, extra)

    /** A row with no category and no icon (a market, a found team). */
    constructor(type: MyFavoriteTypeEnum, data: Any?, id: String?, selected: Boolean, name: String?, extra: Any?) :
        this(type, data, id, selected, name, null, null, extra)
}

/** A row picked or unpicked on an edit list, with the sport it stands under. */
class SelectedItem(@JvmField val sportId: String?, @JvmField val item: FavoriteItem)
