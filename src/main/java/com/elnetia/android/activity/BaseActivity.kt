package com.elnetia.android.activity

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import kotlin.math.roundToInt

/** A base of the app's screens. */
open class BaseActivity : AppCompatActivity() {

    companion object {
        /** [dp] density-independent pixels in pixels of the context's display. */
        @JvmStatic
        fun dp(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()
    }
}
