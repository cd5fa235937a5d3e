package manager

import android.app.Activity
import java.util.WeakHashMap

/** Which screens are marked active (the search page marks itself inactive while a new query runs). */
class ScreenStateManager private constructor() {

    private val active = WeakHashMap<Activity, Boolean>()

    fun setActive(activity: Activity?, isActive: Boolean) {
        if (activity != null) active[activity] = isActive
    }

    companion object {
        private val instance = ScreenStateManager()

        @JvmStatic
        fun getInstance(): ScreenStateManager = instance
    }
}
