package com.elnetia.plugin.myfavorite.fragment

import android.os.Bundle
import com.elnetia.android.fragment.BaseFragment
import com.elnetia.plugin.myfavorite.util.MyFavoriteTypeEnum

/**
 * The favourite sports, leagues or markets page of MyFavoriteBaseActivity ("favorite_type"); its host hears of a
 * save through [Callback]. Written with the members its host uses only: its lists over the edit view models
 * (MyFavoriteEditSport/League/MarketViewModel, not in the build) are not written yet, so the page shows nothing.
 */
class MyFavoriteTabBaseFragment : BaseFragment() {

    interface Callback {
        fun onFavoriteSaved(type: MyFavoriteTypeEnum)
    }

    companion object {
        @JvmStatic
        fun newInstance(type: MyFavoriteTypeEnum): MyFavoriteTabBaseFragment = MyFavoriteTabBaseFragment().apply {
            arguments = Bundle().apply { putSerializable("favorite_type", type) }
        }
    }
}
