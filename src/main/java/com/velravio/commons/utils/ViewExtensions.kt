/*
 * Runs coroutine blocks tied to a view's window attachment: a listener stored in the view's tag
 * owns a main-thread scope that exists only while the view is attached. Blocks launched while the
 * view is detached are queued and started on the next attach. Detaching cancels the scope, so
 * running work stops and later blocks queue again.
 */
package com.velravio.commons.utils

import android.view.View
import com.velravio.aggregator.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object ViewExtensions {
    /**
     * Returns null when no listener was ever installed on this view; otherwise it cancels the
     * listener's scope and clears its queued blocks.
     */
    fun <T : View> T.cancelAllJob(): Unit? {
        val listener = getTag(R.id.coroutine_view_attached_listener) as? ViewAttachedListener
        return listener?.cancel()
    }

    fun <T : View> T.launchWhenAttached(block: suspend T.() -> Unit) {
        val listenerId = R.id.coroutine_view_attached_listener
        var listener = getTag(listenerId) as? ViewAttachedListener
        if (null == listener) {
            listener = ViewAttachedListener(this)
            addOnAttachStateChangeListener(listener)
            setTag(listenerId, listener)
            // A view that is already attached gets no attach callback, so it is called here to
            // create the scope before the block below is launched.
            if (isAttachedToWindow) {
                listener.onViewAttachedToWindow(this)
            }
        }
        listener.launchWhenAttached {
            block.invoke(this@launchWhenAttached)
        }
    }

    class ViewAttachedListener(private val view: View) : View.OnAttachStateChangeListener {
        private var scope: CoroutineScope? = null
        private val waitingList = arrayListOf<suspend () -> Unit>()

        private fun newScope(): CoroutineScope = CoroutineScope(Dispatchers.Main)

        // Cancels running jobs; an active scope is replaced so later launches still run.
        fun cancel() {
            waitingList.clear()
            if (scope?.isActive == true) {
                scope?.cancel()
                scope = newScope()
            } else {
                scope?.cancel()
                scope = null
            }
        }

        fun launchWhenAttached(block: suspend () -> Unit) {
            val scp = scope?.takeIf { view.isAttachedToWindow && it.isActive }
            if (scp != null) {
                scp.launch {
                    block()
                }
            } else {
                // Queued blocks keep their insertion order and run on the next attach; cancel()
                // discards them.
                waitingList.add(block)
            }
        }

        override fun onViewAttachedToWindow(v: View) {
            scope = newScope()
            waitingList.forEach {
                scope?.launch {
                    it()
                }
            }
            waitingList.clear()
        }

        override fun onViewDetachedFromWindow(v: View) {
            // Nulling the scope makes later launches queue until the view is attached again.
            scope?.cancel()
            scope = null
        }
    }
}
