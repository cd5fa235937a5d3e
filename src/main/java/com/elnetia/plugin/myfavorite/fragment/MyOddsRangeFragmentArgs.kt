package com.elnetia.plugin.myfavorite.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

/** The odds-range page's arguments (res/xml/my_favorite_navigation.xml): the apply button's text, if not the default. */
data class MyOddsRangeFragmentArgs(val rightButtonText: String? = null) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("rightButtonText", rightButtonText) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyOddsRangeFragmentArgs = MyOddsRangeFragmentArgs(bundle.getString("rightButtonText"))
    }
}
