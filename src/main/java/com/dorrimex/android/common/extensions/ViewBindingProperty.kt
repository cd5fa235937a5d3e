package com.dorrimex.android.common.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import util.ThreadUtils

/**
 * A property delegate for view binding in Fragments
 *
 * @param viewBindingFactory A lambda that creates a ViewBinding instance from a View object.
 *
 * The binding is created lazily on first access and cleared once the Fragment's
 * view lifecycle is destroyed.
 */
class ViewBindingProperty<T : ViewBinding>(private val viewBindingFactory: (View) -> T) :
    ReadOnlyProperty<Fragment, T> {

    private val lifecycleObserver: DefaultLifecycleObserver = BindingLifecycleObserver()
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // The binding field is unsynchronized, so every access must be on the main thread.
        check(ThreadUtils.isMainThread()) {
            "Expected to be called on the main thread but was ${Thread.currentThread().name}"
        }
        binding?.let { return it }

        val viewLifecycleOwner = thisRef.viewLifecycleOwner
        // A destroyed view lifecycle is below INITIALIZED; binding there would leak a dead view.
        if (!viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            error("Should not attempt to get bindings when Fragment views are destroyed.")
        }

        // Adding the same observer again is a no-op, so repeated fresh bindings are fine.
        viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        return viewBindingFactory(thisRef.requireView()).also { binding = it }
    }

    private inner class BindingLifecycleObserver : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            // Cleared on the next main-loop pass, so onDestroyView callbacks can still use the
            // binding.
            ThreadUtils.postOnMainThread {
                clearBinding()
            }
        }

        private fun clearBinding() {
            binding = null
        }
    }
}
