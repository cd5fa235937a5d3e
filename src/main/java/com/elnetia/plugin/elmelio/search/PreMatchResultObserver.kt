package com.elnetia.plugin.elmelio.search

import jalvedor.JalvedorState
import com.elnetia.plugin.elmelio.search.widget.searchprematchpanel.SearchPreMatchPanel
import kotlin.jvm.functions.Function1

internal class PreMatchResultObserver(
    private val panel: SearchPreMatchPanel
) : Function1<JalvedorState?, Unit> {
    /**
     * A null jalvedor state is ignored rather than passed on to the panel.
     */
    override fun invoke(value: JalvedorState?) {
        value?.run(panel::onJalvedorChanged)
    }
}
