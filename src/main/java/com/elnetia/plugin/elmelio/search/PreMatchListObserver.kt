/*
 * Passes event lists to the panel's outcome update, but only when the list is present and the
 * outcome-update feature flag is on.
 */
package com.elnetia.plugin.elmelio.search

import com.elnetia.plugin.elmelio.data.Event
import com.elnetia.plugin.elmelio.search.widget.searchprematchpanel.SearchPreMatchPanel
import kotlin.jvm.functions.Function1
import manager.FeatureConfig

internal class PreMatchListObserver(
    private val panel: SearchPreMatchPanel
) : Function1<List<Event>?, Unit> {
    override fun invoke(value: List<Event>?) {
        value ?: return
        if (!FeatureConfig.isOutcomeUpdateEnabled()) return
        panel.updateOutcomes(value)
    }
}
