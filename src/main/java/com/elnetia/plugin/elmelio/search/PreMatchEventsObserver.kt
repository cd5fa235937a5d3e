/*
 * Turns a pre-match events resource into panel updates: a success hands its event list to the
 * panel, and any other state shows a no-game message read from string resources.
 */
package com.elnetia.plugin.elmelio.search

import com.renvato.app.android.R
import com.elnetia.plugin.elmelio.data.Event
import com.elnetia.plugin.elmelio.search.widget.searchprematchpanel.SearchPreMatchPanel
import v7.Resource
import kotlin.jvm.functions.Function1

internal class PreMatchEventsObserver(
    private val panel: SearchPreMatchPanel,
    private val fragment: SearchFragment
) : Function1<Resource<List<Event>>, Unit> {
    override fun invoke(value: Resource<List<Event>>) {
        if (value is Resource.Success) {
            panel.setEvents(value.data)
        } else {
            panel.showError(fragment.getString(R.string.common_functions__no_game))
        }
    }
}
