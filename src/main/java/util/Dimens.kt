package util

import android.content.Context
import e8.DimenUtils

/** [dp] density-independent pixels in pixels of this context's display. */
fun Context.dpToPx(dp: Int): Int = DimenUtils.dpToPx(this, dp)
