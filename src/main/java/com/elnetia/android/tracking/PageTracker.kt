package com.elnetia.android.tracking

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.elnetia.android.service.ReportHelperService
import trackevent.PageEvent

/**
 * Tracker for screen tracking that relies on [DefaultLifecycleObserver] to log a page event when created
 */
class PageTracker(
    val pageName: String,
    private val reportHelperService: ReportHelperService
) : DefaultLifecycleObserver {

    /**
     * Fires once per lifecycle creation, so a recreated owner logs the page event again.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        reportHelperService.logEvent(PageEvent(pageName))
    }
}
