package com.elnetia.plugin.elmelio.booking

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * A reusable click listener that prevents double-clicks by enforcing a minimum time interval between clicks.
 *
 * @property lastClick Reference to the last click timestamp
 * @property intervalMillis Minimum time between allowed clicks (in milliseconds)
 * @property action The action to perform when a valid click is detected
 */
class DebouncedClickListener(
    private val lastClick: Ref.LongRef,
    private val intervalMillis: Long,
    private val action: (FollowButton, FollowButton.FollowButtonState) -> Unit,
    private val button: FollowButton
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The first click always passes because the shared timestamp starts at 0. A wall-clock
        // time that moves backwards gives a negative gap, so clicks are blocked until it catches
        // up.
        val now = System.currentTimeMillis()
        if (now - lastClick.element < intervalMillis) return
        lastClick.element = now
        // The state is read at click time, so the action sees whichever state was set last.
        action(button, button.state)
    }
}
