package com.velravio.commons.utils

import activity.LifecycleActivity
import com.velravio.commons.intrefaces.ActivityFgBgEvent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Emits [ActivityFgBgEvent.Idle] when the activity goes to background (ON_STOP) and
 * [ActivityFgBgEvent.Active] when it returns to foreground (ON_START), provided the lifecycle is tied to the same Activity instance.
 */
internal class SgActivityBgFgTracker private constructor(
    private val activity: LifecycleActivity,
    private val includeColdStartActive: Boolean,
    private val minBackgroundMillis: Long?,
    private val listener: Listener
) : LifecycleEventObserver {

    /** Receives SDK lifecycle events for foreground/background transitions. */
    internal interface Listener {
        /**
         * Invoked when the observed activity transitions
         * between foreground and background as reflected by the lifecycle observer.
         *
         * @param event [ActivityFgBgEvent.Idle] on background, [ActivityFgBgEvent.Active] on return
         *   to foreground, subject to attach options.
         */
        fun onActivityEvent(event: ActivityFgBgEvent)
    }

    /**
     * Guards against events delivered after ON_DESTROY while the observer is being removed.
     */
    private var destroyed = false

    private var inForeground = false

    /**
     * Without a real background on this instance, ON_START emits Active only when
     * includeColdStartActive is set.
     */
    private var backgroundedOnce = false

    private var lastBackgroundAt: Long? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (destroyed) return
        when (event) {
            Lifecycle.Event.ON_START -> {
                // Read before overwriting so repeated ON_START without an ON_STOP in between does
                // not emit Active twice.
                val wasInForeground = inForeground
                inForeground = true
                // Same-activity idle semantics: require a prior ON_STOP on this instance unless cold start is allowed.
                val shouldNotifyReturn = !wasInForeground && (backgroundedOnce || includeColdStartActive)
                if (!shouldNotifyReturn) return

                val min = minBackgroundMillis
                val backgroundStartedAt = lastBackgroundAt
                // Duration gating applies only after an Idle set lastBackgroundAt; a cold-start
                // Active is never gated.
                if (min != null && backgroundStartedAt != null) {
                    // Wall-clock difference, so a clock change while backgrounded can make this
                    // negative and suppress Active. Example: min 5000 and 3000 ms elapsed means no
                    // Active.
                    val fgHeldMs = System.currentTimeMillis() - backgroundStartedAt
                    if (fgHeldMs < min) return
                }
                listener.onActivityEvent(ActivityFgBgEvent.Active)
            }
            Lifecycle.Event.ON_STOP -> {
                // Rotation and finishing also trigger ON_STOP; they are excluded so neither emits
                // Idle or counts as a background.
                val leftForeground =
                    inForeground && !activity.isChangingConfigurations && !activity.isFinishing
                // Cleared even when no Idle is sent, so the following ON_START is seen as a
                // transition.
                inForeground = false
                if (leftForeground) {
                    backgroundedOnce = true
                    lastBackgroundAt = System.currentTimeMillis()
                    listener.onActivityEvent(ActivityFgBgEvent.Idle)
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                // Set before removal so any later callback returns early; the observer is
                // single-use per activity.
                destroyed = true
                activity.lifecycle.removeObserver(this)
            }
            else -> Unit
        }
    }

    companion object {
        /**
         * Registers a lifecycle observer on [activity] and immediately starts posting events
         * to [listener] according to the options below.
         *
         * @param activity Hosts the observer; work is scoped to this Activity instance.
         * @param includeColdStartActive If true, the first ON_START after launch can emit
         *   [ActivityFgBgEvent.Active] even when no prior background was observed on this instance.
         * @param minBackgroundMillis When set, an Active after Idle is ignored if the activity was
         *   in background for fewer than this many milliseconds.
         *   Null disables duration gating.
         * @param listener Receives [ActivityFgBgEvent.Idle] / [ActivityFgBgEvent.Active] notifications.
         */
        fun attach(
            activity: LifecycleActivity,
            includeColdStartActive: Boolean = false,
            minBackgroundMillis: Long? = null,
            listener: Listener
        ) {
            // Each call creates a separate observer, so attaching twice delivers every event
            // twice.
            val observer = SgActivityBgFgTracker(
                activity = activity,
                includeColdStartActive = includeColdStartActive,
                minBackgroundMillis = minBackgroundMillis,
                listener = listener
            )
            activity.lifecycle.addObserver(observer)
        }
    }
}
