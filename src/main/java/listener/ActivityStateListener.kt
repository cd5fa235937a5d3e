package listener

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Follows the code-detail screen's current item while its owner lives: loading until the item's outcomes came. */
abstract class ActivityStateListener {
    private var bound = false

    fun bind(owner: LifecycleOwner) {
        bound = true
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                bound = false
            }
        })
    }

    fun update(outcomes: List<*>?, selection: Any?) {
        if (bound) onLoadingChanged(outcomes == null)
    }

    abstract fun onLoadingChanged(isLoading: Boolean)
}
