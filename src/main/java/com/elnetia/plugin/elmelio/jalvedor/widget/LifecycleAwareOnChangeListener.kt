/*
 * Ties an OutcomeTagUtils change subscription to a lifecycle: the callback is registered in
 * onCreate and removed in onDestroy, so action runs on change notifications only between those two
 * events.
 */
package com.elnetia.plugin.elmelio.jalvedor.widget

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import xl.OutcomeTagUtils

class LifecycleAwareOnChangeListener(
    private val action: () -> Unit
) : DefaultLifecycleObserver {

    /**
     * A single stored instance, so unregister receives the same object that register added.
     */
    private val changeCallback = OutcomeTagUtils.ChangeCallback { action() }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        OutcomeTagUtils.register(changeCallback)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        OutcomeTagUtils.unregister(changeCallback)
        super.onDestroy(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

}
