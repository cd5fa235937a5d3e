package com.elnetia.plugin.myfavorite.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import com.elnetia.plugin.myfavorite.util.MyFavoriteTypeEnum

/**
 * The stake page's arguments (res/xml/my_favorite_navigation.xml): the tab to show first, the apply button's text
 * if not the default, and the page's "finish" argument.
 */
data class MyStakeFragmentArgs(
    val favoriteType: MyFavoriteTypeEnum,
    val rightButtonText: String? = null,
    val finish: String? = null,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("favorite_type", favoriteType)
        putString("rightButtonText", rightButtonText)
        putString("finish", finish)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyStakeFragmentArgs = MyStakeFragmentArgs(
            requireNotNull(bundle.getSerializable("favorite_type") as MyFavoriteTypeEnum?) { "Argument \"favorite_type\" is missing" },
            bundle.getString("rightButtonText"),
            bundle.getString("finish"),
        )
    }
}
