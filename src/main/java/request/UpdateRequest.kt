package request

import com.elnetia.plugin.myfavorite.util.MyFavoriteAction

/** A favourite setting to save: the edited value and what it updates. */
class UpdateRequest<T>(@JvmField val data: T, @JvmField val action: MyFavoriteAction)
