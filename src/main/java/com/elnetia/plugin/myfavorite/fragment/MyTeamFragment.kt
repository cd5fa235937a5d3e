package com.elnetia.plugin.myfavorite.fragment

import com.elnetia.android.fragment.BaseFragment
import com.elnetia.plugin.myfavorite.util.MyFavoriteTypeEnum

/**
 * The favourite teams page, whose host (MyFavoriteBaseActivity) hears of a save through [Callback]. Written with the
 * members its host uses only: nothing opens it, and its list over MyFavoriteEditTeamViewModel (not in the build) is
 * not written yet.
 */
class MyTeamFragment : BaseFragment() {

    interface Callback {
        fun onFavoriteSaved(type: MyFavoriteTypeEnum)
    }
}
