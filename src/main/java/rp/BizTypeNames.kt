package rp

import android.content.Context
import com.renvato.app.android.R

/** The product a winning ticket comes from, by its bizType (1 is sports, the one type the winning popup names). */
object BizTypeNames {
    const val REAL_SPORT = 1

    @JvmStatic
    fun getName(context: Context, bizType: Int): String =
        if (bizType == REAL_SPORT) context.getString(R.string.common_games__real_sport) else ""
}
