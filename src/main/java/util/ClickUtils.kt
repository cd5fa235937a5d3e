package util

import android.view.View
import com.dorrimex.android.common.extensions.throttleFirst

/** The Java form of throttleFirst: [view] takes the first click of each [windowMs] and drops the rest. */
object ClickUtils {
    @JvmStatic
    fun setThrottledClickListener(view: View, windowMs: Long, onClick: (View) -> Unit) {
        view.setOnClickListener(throttleFirst(windowMs, onClick))
    }
}
