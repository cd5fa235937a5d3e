package aw

import android.app.Activity
import androidx.core.view.WindowCompat

/** Lets a screen draw under the system bars. */
object EdgeToEdgeHelper {
    @JvmStatic
    fun setup(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    }
}
