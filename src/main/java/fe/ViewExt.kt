@file:JvmName("ViewExt")

package fe

import android.view.View
import com.dorrimex.android.common.extensions.throttleFirst

/** Clicks on the view run [onClick] once per window of [windowMs] (a double tap runs it once). */
fun View.setThrottledClickListener(windowMs: Long, onClick: (View) -> Unit) =
    setOnClickListener(throttleFirst(windowMs, onClick))
