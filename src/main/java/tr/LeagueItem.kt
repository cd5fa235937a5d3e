package tr

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A league header row of the instant-virtual event list: the league's name, its market title and its icon. */
class LeagueItem(val name: String?, val title: String?, val iconUrl: String?) : MultiItemEntity {
    override fun getItemType(): Int = TYPE

    companion object {
        const val TYPE = 1
    }
}
